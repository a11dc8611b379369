/*
 * Stand-in for the engine's per-instance context: the command registered for each instance.
 */
package com.lc.ibps.bpmn.api.context;

import java.util.HashMap;
import java.util.Map;

import com.lc.ibps.bpmn.api.cmd.ActionCmd;

public class BpmnContextUtil {

	private static final Map<String, ActionCmd> CMDS = new HashMap<String, ActionCmd>();

	public static void setActionCmd(String instId, ActionCmd cmd) {
		CMDS.put(instId, cmd);
	}

	public static ActionCmd getActionCmd(String instId) {
		return CMDS.get(instId);
	}
}
