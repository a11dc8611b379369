/*
 * Converts a participant-level user-calc plugin definition between its stored forms and builds a
 * readable summary of it. parseElement, parseJson and parsePlugin each build a LevelDefine from
 * XML, JSON or a map. Each reads source, partyType and mainPost, then reads only the extra fields
 * that source needs: level name and value for "spec", node id and name for "node". getPluginXml
 * writes the definition as a namespaced XML element, getDescription renders a Chinese label, and
 * getPluginClass links the definition to LevelPlugin for runtime calculation.
 */
package com.lc.ibps.bpmn.plugin.usercalc.level.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.level.def.LevelDefine;
import com.lc.ibps.bpmn.plugin.usercalc.level.runtime.LevelPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

public class LevelPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {
	private static final long serialVersionUID = -2669802156265608385L;

	@Override
	public String getDescription() {
		// The stored definition is cast to LevelDefine, so this context only works when the
		// parsers of this class produced it.
		LevelDefine def = (LevelDefine) getBpmPluginDefine();
		String source = def.getSource();
		StringBuilder decri = new StringBuilder();
		// Any party type other than "position", including null, is described as organization.
		String partyTypeName = "position".equals(def.getPartyType()) ? "岗位" : "组织";
		// A source outside the four handled here, such as "var", leaves the builder empty, so the
		// description is "".
		if ("start".equals(source)) {
			decri.append("发起人所在").append(partyTypeName).append("等级");
		} else if ("prev".equals(source)) {
			decri.append("上一步执行人所在").append(partyTypeName).append("等级");
		} else if ("spec".equals(source)) {
			// For example, partyType "position", source "spec" and levelName "A" give 指定岗位等级[A].
			decri.append("指定").append(partyTypeName).append("等级").append("[").append(def.getLevelName()).append("]");
		} else if ("node".equals(source)) {
			decri.append("相同节点执行人所在").append(partyTypeName).append("等级[").append(def.getNodeName()).append("]");
		}
		
		return decri.toString();
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return LevelPlugin.class;
	}
	
	@Override
	public String getTitle() {
		return "参与者等级";
	}

	@Override
	public String getPluginXml() {
		LevelDefine def = (LevelDefine) getBpmPluginDefine();
		String source = def.getSource();
		try {
			// logicCal and extract are written by their keys, so a definition without them throws
			// NullPointerException here rather than in the catch blocks below.
			XMLBuilder xmlBuilder = XMLBuilder.create("level").a("xmlns", "http://www.bpmhome.cn/bpm/plugins/userCalc/level")
					.a("source", source)
					.a("partyType", def.getPartyType())
					.a("mainPost", def.getMainPost())
					.a("logicCal", def.getLogicCal().getKey())
					.a("extract", def.getExtract().getKey());
			// Only "spec" and "node" add a child element; other sources produce the bare root
			// element with its attributes.
			if ("spec".equals(source)) {
				xmlBuilder.e("levels")
						.a("levelName", def.getLevelName())
						.a("levelValue", def.getLevelValue());
			} else if ("node".equals(source)) {
				xmlBuilder.e("nodes")
						.a("nodeId", def.getNodeId())
						.a("nodeName", def.getNodeName()).up();
			}
			// If any of the three caught errors occurs, the stack trace is printed and the method
			// falls through to return "" instead of throwing.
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
		LevelDefine def = new LevelDefine();
		// By the DOM standard, getAttribute returns "" for a missing attribute, so absent
		// attributes become empty strings, not nulls.
		String source = element.getAttribute("source");
		def.setSource(source);
		def.setPartyType(element.getAttribute("partyType"));
		def.setMainPost(element.getAttribute("mainPost"));
		// The child element is read only for the matching source, and its attributes mirror the
		// ones getPluginXml writes under "levels" and "nodes".
		if ("spec".equals(def.getSource())) {
			Element levelEl = XmlUtil.getChildNodeByName(element, "levels");
			String levelName = levelEl.getAttribute("levelName");
			String levelValue = levelEl.getAttribute("levelValue");
			def.setLevelName(levelName);
			def.setLevelValue(levelValue);
		} else if ("node".equals(source)) {
			Element memberEl = XmlUtil.getChildNodeByName(element, "nodes");
			String nodeId = memberEl.getAttribute("nodeId");
			String nodeName = memberEl.getAttribute("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
		LevelDefine def = new LevelDefine();
		// The JSON parser fills the same fields under the same keys as parseElement, so the three
		// parse paths give equivalent definitions for the same values.
		String source = JsonUtil.getString(pluginJson, "source");
		def.setSource(source);
		def.setPartyType(JsonUtil.getString(pluginJson, "partyType"));
		def.setMainPost(JsonUtil.getString(pluginJson, "mainPost"));
		if ("spec".equals(source)) {
			def.setLevelName(JsonUtil.getString(pluginJson, "levelName"));
			def.setLevelValue(JsonUtil.getString(pluginJson, "levelValue"));
		} else if ("node".equals(source)) {
			String nodeId = JsonUtil.getString(pluginJson, "nodeId");
			String nodeName = JsonUtil.getString(pluginJson, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		LevelDefine def = new LevelDefine();
		// The map-based parser repeats the JSON branch field for field, so a change to the keys
		// must be made in all three parsers.
		String source = MapUtil.getString(pluginMap, "source");
		def.setSource(source);
		def.setPartyType(MapUtil.getString(pluginMap, "partyType"));
		def.setMainPost(MapUtil.getString(pluginMap, "mainPost"));
		if ("spec".equals(source)) {
			def.setLevelName(MapUtil.getString(pluginMap, "levelName"));
			def.setLevelValue(MapUtil.getString(pluginMap, "levelValue"));
		} else if ("node".equals(source)) {
			String nodeId = MapUtil.getString(pluginMap, "nodeId");
			String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}
}
