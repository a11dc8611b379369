/*
 * Serializes a user-calculation plugin context for json-lib by converting its plugin definition
 * with the caller's JsonConfig, then adding pluginType from the parser's type and the context's
 * description.
 */
package com.lc.ibps.bpmn.plugin.task.userassign.context;

import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;

import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonBeanProcessor;

/**
 * Json转换实体的处理类
 */
public class UserCalcContextProcessor implements JsonBeanProcessor {

	@Override
	public JSONObject processBean(Object source, JsonConfig jsonConfig) {
		if (!(source instanceof IUserCalcPluginContext)) {
			// Any other source is written as a JSON null object.
			return new JSONObject(true);
		}
		IUserCalcPluginContext context = (IUserCalcPluginContext) source;
		return JSONObject.fromObject(context.getBpmPluginDefine(), jsonConfig).element("pluginType", ((IPluginParser) context).getType()).element("description", context.getDescription());
	}
}
