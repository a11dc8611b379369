/*
 * Describes the organisation-attribute rule to the designer and the engine. It names the runtime
 * class, writes an OrgPropPluginDefine to XML, and builds one back from an XML element, a JSON
 * object or a map. Each of the three parsers reads the same four values: json, orgType,
 * orgTypeName and description. In XML the json text travels as the body of a child element, while
 * the other values, along with logicCal and extract keys, are attributes of the root.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orgprop.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.orgprop.def.OrgPropPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.orgprop.runtime.OrgPropPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

public class OrgPropPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {


	@Override
	public String getDescription() {
		// No description text is produced for this rule; callers receive null.
		return null;
	}

	@Override
	public String getTitle() {
		return "组织属性";
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		// Links this context to OrgPropPlugin, which evaluates the rule at runtime.
		return OrgPropPlugin.class;
	}

	@Override
	public String getPluginXml() {
		// The define is cast without a check; any other define type raises ClassCastException.
		OrgPropPluginDefine def = (OrgPropPluginDefine)getBpmPluginDefine();

		try {
			// The root <orgProp> element sits in the rule's namespace; getLogicCal and getExtract
			// must be non-null because their keys are read.
			XMLBuilder xmlBuilder = XMLBuilder.create("orgProp")
					.a("xmlns", "http://www.bpmhome.cn/bpm/plugins/userCalc/orgProperty")
					.a("logicCal", def.getLogicCal().getKey())
					.a("extract", def.getExtract().getKey())
					.a("description", def.getDescription())
					.a("orgType", def.getOrgType())
					.a("orgTypeName", def.getOrgTypeName());
			
			// The json query is stored as the text body of a <json> child, which parseElement
			// reads back from there.
			xmlBuilder.e("json").text(def.getJson());
		
			return xmlBuilder.asString();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		
		OrgPropPluginDefine def = new OrgPropPluginDefine();
		// The element must contain a <json> child; without one, jsonEl is null and reading its text
		// throws.
		Element jsonEl = XmlUtil.getChildNodeByName(element, "json");
		String json = jsonEl.getTextContent();
		// DOM getAttribute returns an empty string, not null, for a missing attribute.
		String orgType = element.getAttribute("orgType");
		String orgTypeName = element.getAttribute("orgTypeName");
		String description = element.getAttribute("description");

		def.setJson(json);
		def.setOrgType(orgType);
		def.setDescription(description);
		def.setOrgTypeName(orgTypeName);
		return def;
	}


	@Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
		OrgPropPluginDefine def = new OrgPropPluginDefine();
		// JSON input uses flat keys, with json held as a plain string value rather than a nested
		// element.
		String json = JsonUtil.getString(pluginJson, "json");
		String orgType = JsonUtil.getString(pluginJson, "orgType");
		String orgTypeName = JsonUtil.getString(pluginJson, "orgTypeName");
		String description = JsonUtil.getString(pluginJson, "description");
		
		def.setJson(json);
		def.setDescription(description);
		def.setOrgType(orgType);
		def.setOrgTypeName(orgTypeName);
		
		return def;
	}


	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		OrgPropPluginDefine def = new OrgPropPluginDefine();
		// Map input reads the same flat keys as the JSON form.
		String json = MapUtil.getString(pluginMap, "json");
		String orgType = MapUtil.getString(pluginMap, "orgType");
		String orgTypeName = MapUtil.getString(pluginMap, "orgTypeName");
		String description = MapUtil.getString(pluginMap, "description");
		
		def.setJson(json);
		def.setDescription(description);
		def.setOrgType(orgType);
		def.setOrgTypeName(orgTypeName);
		
		return def;
	}

}
