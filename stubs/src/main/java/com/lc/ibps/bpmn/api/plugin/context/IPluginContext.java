/*
 * Stand-in for the engine's plugin context: one definition, its runtime plugin and its XML and
 * JSON forms.
 */
package com.lc.ibps.bpmn.api.plugin.context;

import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;

public interface IPluginContext {

	IBpmPluginDefine getBpmPluginDefine();

	Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass();

	String getPluginXml();

	String getJson();

	String getTitle();
}
