package com.lc.ibps.bpmn.api.plugin.context;

/**
 * Stand-in for the engine's user calculation context.
 */
public interface IUserCalcPluginContext extends IPluginContext {

	String getDescription();
}
