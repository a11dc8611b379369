/*
 * Holds the flow variables and the task that a user calculation runs for. Both are set once in the
 * constructor and handed out as given.
 */
package com.lc.ibps.bpmn.plugin.core.session;

import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateTask;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;

import java.util.Map;

/**
 * A user calculation session: the variables of the flow and the task being assigned.
 */
public class DefaultBpmUserCalcPluginSession implements BpmUserCalcPluginSession {

	private final Map<String, Object> variables;

	private final BpmDelegateTask bpmDelegateTask;

	public DefaultBpmUserCalcPluginSession(Map<String, Object> variables, BpmDelegateTask bpmDelegateTask) {
		// The map is kept by reference, so later changes by the caller show through getVariables.
		this.variables = variables;
		this.bpmDelegateTask = bpmDelegateTask;
	}

	@Override
	public Map<String, Object> getVariables() {
		return variables;
	}

	public BpmDelegateTask getBpmDelegateTask() {
		return bpmDelegateTask;
	}
}
