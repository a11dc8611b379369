package com.lc.ibps.bpmn.api.plugin.context;

/**
 * Stand-in for the engine's plug-in parser: the type name a definition is stored under.
 */
public interface IPluginParser {

	String getType();
}
