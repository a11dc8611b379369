/*
 * Runs for the start-flow plugin: prints the current execution's id to standard output and returns
 * null without reading the plugin definition.
 */
package com.lc.ibps.bpmn.plugin.execution.startflow.plugin;

import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;

public class StartFlowPlugin extends AbstractBpmExecutionPlugin{

	@Override
	public Void execute(BpmExecutionPluginSession bpmPluginSession, IBpmExecutionPluginDefine bpmPluginDef) {
		System.out.println(bpmPluginSession.getBpmDelegateExecution().getId());
		return null;
	}

}
