/*
 * Parses a user calculation definition from XML, json-lib JSON or a Jackson map, then sets its
 * logicCal and extract on it, and writes the context back out as JSON through json-lib. On each
 * parse path the subclass first builds the definition and setLogic then fills in the two shared
 * fields, so a subclass must return an AbstractUserCalcPluginDefine. Because setLogic changes the
 * object in place, the definition stored by the base parse and the one returned are the same
 * object.
 */
package com.lc.ibps.bpmn.plugin.core.context;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.bpmn.api.constant.ExtractType;
import com.lc.ibps.bpmn.api.constant.LogicType;
import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;

import java.util.Map;

import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;

import org.w3c.dom.Element;

/**
 * Base of the user calculation contexts. Subclasses read their own fields; the base then reads
 * logicCal and extract from the root attributes or JSON keys.
 */
public abstract class AbstractUserCalcPluginContext extends AbstractBpmPluginContext implements IUserCalcPluginContext {

	private static final long serialVersionUID = 1L;

	@Override
	public IBpmPluginDefine parse(Element element) {
		// The base parse stores the subclass's definition first; for an absent attribute
		// getAttribute gives an empty string, which is passed to the fromKey methods as is.
		return setLogic(super.parse(element), element.getAttribute("logicCal"), element.getAttribute("extract"));
	}

	@Override
	protected IBpmPluginDefine parseJson(String pluginJson) {
		JSONObject json = JSONObject.fromObject(pluginJson);
		// Reached through the base parse(String) when the Jackson property is false: the subclass
		// reads its own keys from the parsed object, then the two shared keys are applied.
		return setLogic(parseJson(json), JsonUtil.getString(json, "logicCal"), JsonUtil.getString(json, "extract"));
	}

	@Override
	protected IBpmPluginDefine parsePlugin(String pluginJson) {
		Map<String, Object> map = JacksonUtil.toMap(pluginJson);
		// The Jackson counterpart of parseJson: the subclass reads the map, then the same two keys
		// are applied.
		return setLogic(parsePlugin(map), MapUtil.getString(map, "logicCal"), MapUtil.getString(map, "extract"));
	}

	private IBpmPluginDefine setLogic(IBpmPluginDefine def, String logicCal, String extract) {
		// The cast throws ClassCastException if a subclass returns a definition that does not
		// extend AbstractUserCalcPluginDefine.
		AbstractUserCalcPluginDefine userCalcDef = (AbstractUserCalcPluginDefine) def;
		// Replaces the defaults OR and EXACT_NOEXACT with whatever fromKey maps the keys to.
		userCalcDef.setLogicCal(LogicType.fromKey(logicCal));
		userCalcDef.setExtract(ExtractType.fromKey(extract));
		return def;
	}

	/**
	 * The definition's fields with pluginType and description, written by json-lib.
	 */
	@Override
	public String getJson() {
		JsonConfig config = new JsonConfig();
		// Registers the context processor for this class and turns the LogicType and ExtractType
		// values into their keys.
		UserAssignRuleParser.handJsonConfig(config, this);
		return JSONSerializer.toJSON(this, config).toString();
	}

	protected abstract IBpmPluginDefine parseJson(JSONObject pluginJson);

	protected abstract IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap);
}
