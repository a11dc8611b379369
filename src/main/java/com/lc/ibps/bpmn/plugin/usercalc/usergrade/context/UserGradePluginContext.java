/*
 * Holds the settings of the "组织上下级" user-calc plugin: a source ("start", "prev" or "node"), a list
 * of grade settings, and a node id and name that matter only for source "node". Each setting is a
 * string map with four keys named by the UserGradePluginDefine SETTING_* constants. getPluginXml
 * writes a userGrade element with a settings/setting subtree and, for source "node", a nodes
 * child. parseElement reads that same layout back, while parseJson and parsePlugin read flat keys.
 * Every parse path copies node fields only when source is "node", and UserGradePlugin is
 * registered as the runtime class.
 */
package com.lc.ibps.bpmn.plugin.usercalc.usergrade.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.usergrade.def.UserGradePluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.usergrade.runtime.UserGradePlugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class UserGradePluginContext extends AbstractUserCalcPluginContext implements IPluginParser{

	/**
	 * 返回描述
	 */
	@Override
	public String getDescription() {
		UserGradePluginDefine def=(UserGradePluginDefine)getBpmPluginDefine();
		// Any source other than the three handled below produces an empty description; source
		// "node" with node name "部门审批" gives "节点[部门审批]".
		String source = def.getSource();
		StringBuffer sb = new StringBuffer();
		if("start".equals(source)){
			sb.append("发起人");
		}else if("prev".equals(source)){
			sb.append("上一步执行人");
		}else if("node".equals(source)){
			sb.append("节点[").append(def.getNodeName()).append("]");
		}
		return sb.toString();
	}

	@Override
	public String getTitle() {
		return "组织上下级";
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return UserGradePlugin.class;
	}
	
	@Override
	public String getPluginXml() {
		UserGradePluginDefine def=(UserGradePluginDefine)getBpmPluginDefine();
		String source=def.getSource();
		XMLBuilder xmlBuilder;
		try {
			// The source attribute drives both the optional nodes child below and the branches
			// taken in every parse method.
			xmlBuilder = XMLBuilder.create("userGrade")
						.a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/userGrade")
						.a("source", source)
						.a("logicCal",def.getLogicCal().getKey())
						.a("extract",def.getExtract().getKey())
						; 
			    //设置
				List<Map<String, String>> settings = def.getSettings();
				// An empty settings list writes no settings element at all; parseElement then
				// finds none and sets an empty list.
				if(BeanUtils.isNotEmpty(settings)){
					// Keeping settingsBuilder makes each setting a child of settings rather than
					// of the root, because e() returns the new child element.
					XMLBuilder settingsBuilder = xmlBuilder.e("settings");
					for(Map<String, String> setting : settings){
						// Each map becomes one setting element whose four attribute names are the
						// same constants parseElement reads back.
						settingsBuilder.e("setting")
						.a(UserGradePluginDefine.SETTING_ID, setting.get(UserGradePluginDefine.SETTING_ID))
						.a(UserGradePluginDefine.SETTING_GRADEREL, setting.get(UserGradePluginDefine.SETTING_GRADEREL))
						.a(UserGradePluginDefine.SETTING_GRADE, setting.get(UserGradePluginDefine.SETTING_GRADE))
						.a(UserGradePluginDefine.SETTING_PRINCIPAL, setting.get(UserGradePluginDefine.SETTING_PRINCIPAL))
						;
					}
				}
				if("node".equals(source)){
					// up() returns to the root after the nodes child. The nodes child is written
					// only for source "node", matching the only case in which parseElement looks
					// for it.
					xmlBuilder.e("nodes")
					.a("nodeId",def.getNodeId())
					.a("nodeName",def.getNodeName())
					.up();
				}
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
		UserGradePluginDefine def = new UserGradePluginDefine();
		// A missing source attribute gives an empty string, so neither settings handling nor the
		// node branch treats it as "node".
		String source=element.getAttribute("source");
		def.setSource(source);
		Element settingsEl = XmlUtil.getChildNodeByName(element, "settings");
		List<Map<String, String>> rs = new ArrayList<Map<String, String>>();
		// Without a settings child the define still receives a non-null empty list.
		if(BeanUtils.isNotEmpty(settingsEl)){
			NodeList nodelist = settingsEl.getChildNodes();
			for (int ix=0; ix < nodelist.getLength(); ix++) {
				Node node = nodelist.item(ix);    
				// 跳过空白文本等非元素节点
				if (node.getNodeType() != Node.ELEMENT_NODE) {
					continue;
				}
				NamedNodeMap nnm = node.getAttributes();
				Map<String,String> m = new HashMap<String,String>();
				// Every setting element must carry all four attributes. getNamedItem returns null
				// for an absent attribute, and getNodeValue on that null throws.
				m.put(UserGradePluginDefine.SETTING_ID, nnm.getNamedItem(UserGradePluginDefine.SETTING_ID).getNodeValue());
				m.put(UserGradePluginDefine.SETTING_GRADEREL, nnm.getNamedItem(UserGradePluginDefine.SETTING_GRADEREL).getNodeValue());
				m.put(UserGradePluginDefine.SETTING_GRADE, nnm.getNamedItem(UserGradePluginDefine.SETTING_GRADE).getNodeValue());
				m.put(UserGradePluginDefine.SETTING_PRINCIPAL, nnm.getNamedItem(UserGradePluginDefine.SETTING_PRINCIPAL).getNodeValue());
				rs.add(m);
			}
		}
		def.setSettings(rs);
		// For source "node" the element must contain a nodes child; memberEl would otherwise be
		// null and getAttribute would throw.
		if("node".equals(source)){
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
		UserGradePluginDefine def = new UserGradePluginDefine();
		String source = pluginJson.getString("source");
	    def.setSource(source);
	    
		// Unlike the XML path, the JSON must always supply a settings array, even when the source
		// is not "node". Each entry is an object carrying the four setting keys.
		JSONArray tmpsets = pluginJson.getJSONArray("settings");
		List<Map<String, String>> settings = new ArrayList<Map<String, String>>();
		for(int ix=0;ix<tmpsets.size();ix++){
			JSONObject itm =tmpsets.getJSONObject(ix);
			Map<String,String> map = new HashMap<String,String>();
			map.put(UserGradePluginDefine.SETTING_ID, itm.getString(UserGradePluginDefine.SETTING_ID));
			map.put(UserGradePluginDefine.SETTING_GRADEREL, itm.getString(UserGradePluginDefine.SETTING_GRADEREL));
			map.put(UserGradePluginDefine.SETTING_GRADE, itm.getString(UserGradePluginDefine.SETTING_GRADE));
			map.put(UserGradePluginDefine.SETTING_PRINCIPAL, itm.getString(UserGradePluginDefine.SETTING_PRINCIPAL));
			settings.add(map);
		}
		def.setSettings(settings);
		// Here nodeId and nodeName are top-level JSON keys, not attributes of a nested nodes
		// object.
		if("node".equals(source)){
			String nodeId = pluginJson.getString("nodeId");
			String nodeName = pluginJson.getString("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		UserGradePluginDefine def = new UserGradePluginDefine();
		String source = MapUtil.getString(pluginMap, "source");
		def.setSource(source);
		
		// The cast requires the stored settings value to be an ArrayList of maps; a different List
		// implementation raises ClassCastException.
		ArrayList<Map<String, Object>> tmpsets = (ArrayList<Map<String, Object>>) MapUtil.get(pluginMap, "settings",null,new ArrayList<Map<String, Object>>());
		List<Map<String, String>> settings = new ArrayList<Map<String, String>>();
		for(int ix=0;ix<tmpsets.size();ix++){
			Map<String, Object> itm =tmpsets.get(ix);
			Map<String,String> map = new HashMap<String,String>();
			// Each item's four values are copied as strings into a fresh map, giving the same
			// shape as the XML and JSON paths.
			map.put(UserGradePluginDefine.SETTING_ID, MapUtil.getString(itm, UserGradePluginDefine.SETTING_ID));
			map.put(UserGradePluginDefine.SETTING_GRADEREL, MapUtil.getString(itm, UserGradePluginDefine.SETTING_GRADEREL));
			map.put(UserGradePluginDefine.SETTING_GRADE, MapUtil.getString(itm, UserGradePluginDefine.SETTING_GRADE));
			map.put(UserGradePluginDefine.SETTING_PRINCIPAL, MapUtil.getString(itm, UserGradePluginDefine.SETTING_PRINCIPAL));
			settings.add(map);
		}
		def.setSettings(settings);
		if("node".equals(source)){
			// As in parseJson, the node fields are top-level keys of the map and are applied only
			// for source "node".
			String nodeId = MapUtil.getString(pluginMap, "nodeId");
			String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);

		}
		return def;
	}

}
