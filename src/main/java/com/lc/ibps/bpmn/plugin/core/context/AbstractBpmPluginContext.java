package com.lc.ibps.bpmn.plugin.core.context;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginContext;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;

import java.io.Serializable;

import org.w3c.dom.Element;

/**
 * Base of the plugin contexts: holds the definition that the parse methods read, from XML or
 * from JSON. JSON is read in the Jackson form when the property com.lc.ibps.form.build.jackson is
 * true, else in the json-lib form.
 */
public abstract class AbstractBpmPluginContext implements IPluginContext, IPluginParser, Serializable {

	private static final long serialVersionUID = 1L;

	public static final String JACKSON_PROPERTY = "com.lc.ibps.form.build.jackson";

	private IBpmPluginDefine bpmPluginDefine;

	@Override
	public IBpmPluginDefine getBpmPluginDefine() {
		return bpmPluginDefine;
	}

	public IBpmPluginDefine parse(Element element) {
		// Each parse replaces the held definition; getBpmPluginDefine answers the last one read.
		bpmPluginDefine = parseElement(element);
		return bpmPluginDefine;
	}

	public IBpmPluginDefine parse(String pluginJson) {
		// Read on every call, so the property can change between parses; when it is unset, the
		// json-lib form is used.
		boolean isJackson = AppUtil.getProperty(JACKSON_PROPERTY, Boolean.class, false);
		bpmPluginDefine = isJackson ? parsePlugin(pluginJson) : parseJson(pluginJson);
		return bpmPluginDefine;
	}

	/**
	 * The class name less PluginContext, first letter in lower case, e.g. cusers or webService.
	 */
	@Override
	public String getType() {
		// replace removes every occurrence, not just the suffix: WebServicePluginContext gives
		// WebService, then webService. An empty remainder makes charAt(0) throw.
		String name = getClass().getSimpleName().replace("PluginContext", "");
		return Character.toLowerCase(name.charAt(0)) + name.substring(1);
	}

	protected abstract IBpmPluginDefine parseElement(Element element);

	protected abstract IBpmPluginDefine parseJson(String pluginJson);

	protected abstract IBpmPluginDefine parsePlugin(String pluginJson);
}
