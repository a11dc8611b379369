/*
 * Converts user assignment rules between DOM elements, json-lib objects, Jackson maps and XML
 * builders. Each read path builds a UserAssignRule from name and groupNo. For each calculation it
 * then fetches the Spring bean named by the plugin type plus PluginContext, lets that context
 * parse its own fragment and adds the context to the rule. The write paths either turn each
 * context's definition into fields with pluginType and description, or import each context's own
 * XML.
 */
package com.lc.ibps.bpmn.plugin.core.util;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.bpmn.api.constant.ExtractType;
import com.lc.ibps.bpmn.api.constant.LogicType;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.task.userassign.context.UserCalcContextProcessor;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Reads and writes user assignment rules as XML, json-lib JSON and Jackson maps:
 * {name, groupNo, calcs:[{pluginType, ...}]}. A calculation's context is the Spring bean
 * &lt;pluginType&gt;PluginContext.
 */
public class UserAssignRuleParser {

	/**
	 * The userRule children of element, in any namespace.
	 */
	public static List<UserAssignRule> parse(Element element) {
		List<UserAssignRule> rules = new ArrayList<UserAssignRule>();
		// Only direct children are walked; text, comments and elements with another local name are
		// skipped.
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() != Node.ELEMENT_NODE || !"userRule".equals(XmlUtil.localName(node))) {
				continue;
			}
			Element ruleEl = (Element) node;
			UserAssignRule rule = new UserAssignRule();
			rule.setName(ruleEl.getAttribute("name"));
			// getAttribute gives an empty string for an absent attribute, so a missing or
			// non-numeric groupNo makes parseInt throw NumberFormatException.
			rule.setGroupNo(Integer.parseInt(ruleEl.getAttribute("groupNo")));
			Element calcsEl = XmlUtil.getChildNodeByName(ruleEl, "calcs");
			for (Node calc = calcsEl.getFirstChild(); calc != null; calc = calc.getNextSibling()) {
				if (calc.getNodeType() == Node.ELEMENT_NODE) {
					// The element's local name is the plugin type, e.g. a cusers element looks up
					// the bean cusersPluginContext.
					AbstractUserCalcPluginContext context = getContext(XmlUtil.localName(calc));
					// XML parsing on the context also sets logicCal and extract from the element's
					// attributes.
					context.parse((Element) calc);
					rule.getCalcs().add(context);
				}
			}
			rules.add(rule);
		}
		return rules;
	}

	public static UserAssignRule getUserAssignRule(JSONObject ruleJson) {
		UserAssignRule rule = new UserAssignRule();
		rule.setName(JsonUtil.getString(ruleJson, "name"));
		// groupNo and calcs are required here, since json-lib's getInt and getJSONArray throw when
		// the key is absent.
		rule.setGroupNo(ruleJson.getInt("groupNo"));
		JSONArray calcs = ruleJson.getJSONArray("calcs");
		for (int i = 0; i < calcs.size(); i++) {
			JSONObject calc = calcs.getJSONObject(i);
			AbstractUserCalcPluginContext context = getContext(calc.getString("pluginType"));
			// The calculation is passed on as a JSON string, so the context parses it by whichever
			// path the Jackson property selects.
			context.parse(calc.toString());
			rule.getCalcs().add(context);
		}
		return rule;
	}

	@SuppressWarnings("unchecked")
	public static UserAssignRule getUserAssignRuleForMap(Map<String, Object> ruleMap) {
		UserAssignRule rule = new UserAssignRule();
		rule.setName(MapUtil.getString(ruleMap, "name"));
		// groupNo is read in its string form, so a number and a numeric string both parse.
		rule.setGroupNo(Integer.parseInt(MapUtil.getString(ruleMap, "groupNo")));
		// Unchecked cast; if calcs is absent the value is null and the loop below throws
		// NullPointerException.
		List<Map<String, Object>> calcs = (List<Map<String, Object>>) ruleMap.get("calcs");
		for (Map<String, Object> calc : calcs) {
			AbstractUserCalcPluginContext context = getContext(MapUtil.getString(calc, "pluginType"));
			// The map is written back to a JSON string so the context parses it the same way
			// getUserAssignRule's calculations are parsed.
			context.parse(JacksonUtil.toJsonString(calc));
			rule.getCalcs().add(context);
		}
		return rule;
	}

	/**
	 * The rules as maps; each calculation is its definition's fields with pluginType and
	 * description.
	 */
	public static List<Map<String, Object>> handleMaps(List<UserAssignRule> rules) {
		List<Map<String, Object>> maps = new ArrayList<Map<String, Object>>();
		for (UserAssignRule rule : rules) {
			// LinkedHashMap keeps the keys in the order name, groupNo, calcs.
			Map<String, Object> map = new LinkedHashMap<String, Object>();
			map.put("name", rule.getName());
			map.put("groupNo", rule.getGroupNo());
			List<Map<String, Object>> calcs = new ArrayList<Map<String, Object>>();
			for (IUserCalcPluginContext context : rule.getCalcs()) {
				// The definition is round-tripped through Jackson to get its fields as a map; the
				// two keys put next overwrite any fields with those names.
				Map<String, Object> calc = JacksonUtil.toMap(JacksonUtil.toJsonString(context.getBpmPluginDefine()));
				// For a context, getType drops PluginContext from the class name, e.g.
				// CusersPluginContext gives cusers, the same prefix getContext looks up.
				calc.put("pluginType", ((IPluginParser) context).getType());
				calc.put("description", context.getDescription());
				calcs.add(calc);
			}
			map.put("calcs", calcs);
			maps.add(map);
		}
		return maps;
	}

	/**
	 * Lets json-lib write the calculations of the rules as handleMaps does.
	 */
	public static void handJsonConfig(JsonConfig config, List<UserAssignRule> rules) {
		for (UserAssignRule rule : rules) {
			for (IUserCalcPluginContext context : rule.getCalcs()) {
				handJsonConfig(config, context);
			}
		}
	}

	/**
	 * Lets json-lib write a calculation's context as its definition with pluginType and
	 * description, logicCal and extract as their keys.
	 */
	public static void handJsonConfig(JsonConfig config, IUserCalcPluginContext context) {
		// Each calculation's class gets a UserCalcContextProcessor, which decides how the whole
		// context object is written.
		config.registerJsonBeanProcessor(context.getClass(), new UserCalcContextProcessor());
		JsonValueProcessor keyProcessor = new JsonValueProcessor() {
			@Override
			public Object processArrayValue(Object value, JsonConfig jsonConfig) {
				// Array elements go through the same conversion, without a key.
				return processObjectValue(null, value, jsonConfig);
			}

			@Override
			public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
				if (value instanceof LogicType) {
					return ((LogicType) value).getKey();
				}
				// Any value other than the two enums passes through unchanged.
				return value instanceof ExtractType ? ((ExtractType) value).getKey() : value;
			}
		};
		config.registerJsonValueProcessor(LogicType.class, keyProcessor);
		config.registerJsonValueProcessor(ExtractType.class, keyProcessor);
	}

	/**
	 * Adds one userRule element a rule to xmlBuilder, with the calculations' own XML in calcs.
	 */
	public static void handXmlBulider(XMLBuilder xmlBuilder, List<UserAssignRule> rules) throws Exception {
		for (UserAssignRule rule : rules) {
			// A null name becomes an empty attribute. e returns the new child, so calcs is the
			// calcs element inside this rule, and the next rule is added to xmlBuilder again as a
			// sibling.
			XMLBuilder calcs = xmlBuilder.e("userRule")
					.a("name", rule.getName() == null ? "" : rule.getName())
					.a("groupNo", String.valueOf(rule.getGroupNo()))
					.e("calcs");
			for (IUserCalcPluginContext context : rule.getCalcs()) {
				// Each calculation's XML is parsed into its own builder and imported as a child of
				// calcs.
				calcs.importXMLBuilder(XMLBuilder.parse(context.getPluginXml()));
			}
		}
	}

	private static AbstractUserCalcPluginContext getContext(String pluginType) {
		// The cast fails if the bean under that name is not a user calculation context.
		return (AbstractUserCalcPluginContext) AppUtil.getBean(pluginType + "PluginContext");
	}
}
