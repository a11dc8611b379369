/*
 * Stand-in for the engine's plugin parser: the type name a definition is stored under.
 */
package com.lc.ibps.bpmn.api.plugin.context;

public interface IPluginParser {

	String getType();
}
