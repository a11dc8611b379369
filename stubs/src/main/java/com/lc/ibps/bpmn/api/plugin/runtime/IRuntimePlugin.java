/*
 * Stand-in for the engine's runtime plugin: runs a definition in a session.
 */
package com.lc.ibps.bpmn.api.plugin.runtime;

public interface IRuntimePlugin<S, D, R> {

	R execute(S pluginSession, D pluginDef);
}
