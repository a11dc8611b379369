/*
 * Stand-in for the engine's plug-in parser: the type name a definition is stored under.
 */
package com.lc.ibps.bpmn.api.plugin.context;

public interface IPluginParser {

	String getType();
}
