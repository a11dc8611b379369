package com.lc.ibps.bpmn.api.plugin.define;

import java.io.Serializable;

/**
 * Stand-in for the engine's plug-in definition type.
 */
public interface IBpmPluginDefine extends Serializable {
}
