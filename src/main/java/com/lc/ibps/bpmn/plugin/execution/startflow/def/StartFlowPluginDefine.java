/*
 * Definition type for the start-flow plugin; it adds nothing to its base class.
 */
package com.lc.ibps.bpmn.plugin.execution.startflow.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmExecutionPluginDefine;

public class StartFlowPluginDefine extends AbstractBpmExecutionPluginDefine{

	
}
