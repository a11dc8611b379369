package com.lc.ibps.bpmn.api.plugin.define;

/**
 * Stand-in for the engine's execution plug-in definition type.
 */
public interface IBpmExecutionPluginDefine extends IBpmPluginDefine {
}
