/*
 * Stand-in for the engine's user calculation context.
 */
package com.lc.ibps.bpmn.api.plugin.context;

public interface IUserCalcPluginContext extends IPluginContext {

	String getDescription();
}
