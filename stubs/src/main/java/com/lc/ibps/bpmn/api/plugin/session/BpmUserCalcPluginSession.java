package com.lc.ibps.bpmn.api.plugin.session;

import java.util.Map;

/**
 * Stand-in for the engine's user calculation session.
 */
public interface BpmUserCalcPluginSession {

	Map<String, Object> getVariables();
}
