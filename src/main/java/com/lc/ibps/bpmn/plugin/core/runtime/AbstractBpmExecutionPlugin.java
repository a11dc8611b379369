package com.lc.ibps.bpmn.plugin.core.runtime;

import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;

/**
 * Base of the execution plugins: they act on the execution and answer nothing.
 */
public abstract class AbstractBpmExecutionPlugin implements IRuntimePlugin<BpmExecutionPluginSession, IBpmExecutionPluginDefine, Void> {
}
