/*
 * Stand-in for the engine's execution plugin definition type.
 */
package com.lc.ibps.bpmn.api.plugin.define;

public interface IBpmExecutionPluginDefine extends IBpmPluginDefine {
}
