/*
 * Describes, writes and reads back the configuration of the user-group calculation plugin, whose
 * source selects the starter, previous user, a variable, specified groups or a node. getPluginXml
 * writes a group element with source, logicCal and extract attributes plus at most one
 * source-specific child, and parseElement reads that child back into a GroupPluginDefine.
 * parseJson and parsePlugin build the same definition from a JSON object or a plain map with flat
 * keys. getPluginClass links this configuration to GroupPlugin, which evaluates it at runtime.
 */
package com.lc.ibps.bpmn.plugin.usercalc.group.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.group.def.GroupPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.group.runtime.GroupPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 
 * 按用户组 插件解析类
 * 
 *
 */
public class GroupPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

	/**
	 * Builds the label shown for the configured source; a source matching no branch gives an empty
	 * string.
	 */
	@Override
	public String getDescription() {
		GroupPluginDefine def = (GroupPluginDefine) getBpmPluginDefine();
		String source = def.getSource();
		StringBuffer sb = new StringBuffer();
		if ("start".equals(source)) {
			sb.append("发起人");
		} else if ("prev".equals(source)) {
			sb.append("上一步执行人");
		} else if ("var".equals(source)) {
			// The variable label comes from getVar(), so the definition's var must be set for this
			// source.
			sb.append("用户组变量[" + def.getVar().getName() + "]");
		} else if ("spec".equals(source)) {
			sb.append("指定用户组");
			sb.append("[");
			// The group name is wrapped in brackets after the fixed label, e.g. group name "A"
			// gives the label followed by "[A]".
			sb.append(def.getGroupName());
			sb.append("]");
		} else if ("node".equals(source)) {
			sb.append("节点[").append(def.getNodeName()).append("]");
		}
		return sb.toString();
	}

	@Override
	public String getTitle() {
		return "用户组";
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		// Tells the framework which runtime plugin evaluates definitions parsed here.
		return GroupPlugin.class;
	}

	@Override
	public String getPluginXml() {
		GroupPluginDefine def = (GroupPluginDefine) getBpmPluginDefine();
		String source = def.getSource();
		try {
			// The root always carries source, logicCal and extract; getKey is called on both
			// logicCal and extract, so the definition must have them set.
			XMLBuilder xmlBuilder = XMLBuilder.create("group").a("xmlns", "http://www.vendor.example/bpm/plugins/userCalc/group").a("source", source).a("logicCal", def.getLogicCal().getKey()).a("extract", def.getExtract().getKey());
			// Exactly one child is written per source, and start and prev write none, matching
			// what parseElement expects to find.
			if ("spec".equals(source)) {
				// 指定用户组
				xmlBuilder.e("groups").a("groupKey", def.getGroupKey()).a("groupName", def.getGroupName());
			} else if ("var".equals(source)) {
				// 流程变量指定
				xmlBuilder.e("executorVar").a("source", def.getExecutorVar().getSource()).a("name", def.getExecutorVar().getName()).a("value", def.getExecutorVar().getValue()).a("executorType", def.getExecutorVar().getExecutorType()).a("valType", def.getExecutorVar().getValType()).up();
			} else if ("node".equals(source)) {
				xmlBuilder.e("nodes").a("nodeId", def.getNodeId()).a("nodeName", def.getNodeName()).up();
			}
			return xmlBuilder.asString();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// Any builder or serialization error is printed and the method returns an empty string
		// instead of throwing.
		return "";
	}

	/**
	 * Reads only source and the source-specific child; logicCal and extract written by
	 * getPluginXml are read back by the base's parse.
	 */
	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		GroupPluginDefine def = new GroupPluginDefine();
		String source = element.getAttribute("source");
		def.setSource(source);
		if ("spec".equals(def.getSource())) {
			// The spec source expects a child named groups holding both key and name attributes.
			Element groupEl = XmlUtil.getChildNodeByName(element, "groups");
			String groupKey = groupEl.getAttribute("groupKey");
			String groupName = groupEl.getAttribute("groupName");
			def.setGroupKey(groupKey);
			def.setGroupName(groupName);
		} else if ("var".equals(source)) {
			Element varEl = XmlUtil.getChildNodeByName(element, "executorVar");
			String varSource = varEl.getAttribute("source");
			String valType = varEl.getAttribute("valType");
			String executorType = varEl.getAttribute("executorType");
			String name = varEl.getAttribute("name");
			String value = varEl.getAttribute("value");

			// The constructor takes source, name, executorType, valType, value, which differs from
			// the order the attributes are read above.
			ExecutorVar executorVar = new ExecutorVar(varSource, name, executorType, valType, value);

			def.setExecutorVar(executorVar);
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
		// Spec and node settings are flat keys of the JSON object, while the variable settings sit
		// in a nested executorVar object.
		GroupPluginDefine def = new GroupPluginDefine();

		String source = pluginJson.getString("source");
		def.setSource(source);
		if ("spec".equals(source)) {
			String groupKey = pluginJson.getString("groupKey");
			String groupName = pluginJson.getString("groupName");

			def.setGroupKey(groupKey);
			def.setGroupName(groupName);
		} else if ("var".equals(source)) {
			// 由流程变量指定
			JSONObject var = pluginJson.getJSONObject("executorVar");
			// json-lib maps the nested object's properties onto ExecutorVar by matching property
			// names.
			ExecutorVar executorVar = (ExecutorVar) JSONObject.toBean(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		} else if ("node".equals(source)) {
			String nodeId = pluginJson.getString("nodeId");
			String nodeName = pluginJson.getString("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}

		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		// Same branches as parseJson, but here executorVar arrives as a JSON string and is parsed
		// with Jackson rather than read as a nested object.
		GroupPluginDefine def = new GroupPluginDefine();
		String source = MapUtil.getString(pluginMap, "source");
		def.setSource(source);
		if ("spec".equals(source)) {
			String groupKey = MapUtil.getString(pluginMap, "groupKey");
			String groupName = MapUtil.getString(pluginMap, "groupName");

			def.setGroupKey(groupKey);
			def.setGroupName(groupName);
		} else if ("var".equals(source)) {
			// 由流程变量指定
			String var = MapUtil.getString(pluginMap, "executorVar");
			ExecutorVar executorVar = JacksonUtil.getDTO(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		} else if ("node".equals(source)) {
			String nodeId = MapUtil.getString(pluginMap, "nodeId");
			String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}

		return def;
	}
}
