/*
 * Stand-in for the engine's plug-in definition type.
 */
package com.lc.ibps.bpmn.api.plugin.define;

import java.io.Serializable;

public interface IBpmPluginDefine extends Serializable {
}
