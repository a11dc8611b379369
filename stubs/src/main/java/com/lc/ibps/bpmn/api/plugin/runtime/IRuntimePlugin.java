package com.lc.ibps.bpmn.api.plugin.runtime;

/**
 * Stand-in for the engine's runtime plug-in: runs a definition in a session.
 */
public interface IRuntimePlugin<S, D, R> {

	R execute(S pluginSession, D pluginDef);
}
