/*
 * Serializes a plugin context for json-lib by converting its plugin definition with the caller's
 * JsonConfig and adding a pluginType field from the parser's type.
 */
package com.lc.ibps.bpmn.plugin.task.userassign.context;

import com.lc.ibps.bpmn.api.plugin.context.IPluginContext;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonBeanProcessor;

/**
 * Json转换实体的处理类
 */
public class PluginContextPluginTypeProcessor implements JsonBeanProcessor {

	@Override
	public JSONObject processBean(Object source, JsonConfig jsonConfig) {
		if (!(source instanceof IPluginParser)) {
			// A source that is not a parser is written as a JSON null object, not an empty one.
			return new JSONObject(true);
		}
		IPluginContext context = (IPluginContext) source;
		return JSONObject.fromObject(context.getBpmPluginDefine(), jsonConfig).element("pluginType", ((IPluginParser) context).getType());
	}
}
