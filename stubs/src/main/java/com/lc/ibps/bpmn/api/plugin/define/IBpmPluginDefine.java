/*
 * Stand-in for the engine's plugin definition type.
 */
package com.lc.ibps.bpmn.api.plugin.define;

import java.io.Serializable;

public interface IBpmPluginDefine extends Serializable {
}
