/*
 * Gives the cusers user-calculation plugin its label, its runtime class and its conversion between
 * stored forms and a CusersPluginDefine. The source value (start, prev, spec, var or node) decides
 * which extra data is kept: spec keeps accounts and full names, var keeps an executor variable,
 * and node keeps a node id and name. getPluginXml writes this data as members, executorVar or
 * nodes children of a cusers element, and parseElement reads the same children and attribute names
 * back. parseJson and parsePlugin fill the same fields from a JSON object or a map, while start,
 * prev and unknown sources keep only the source itself.
 */
package com.lc.ibps.bpmn.plugin.usercalc.cusers.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.cusers.def.CusersPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.cusers.runtime.CusersPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

public class CusersPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {
	@Override
	public String getDescription() {
		// Builds the label from the source. For spec with full name "A,B" the result is 指定人[A,B].
		// A null or unknown source falls through to the generic plugin label.
		CusersPluginDefine def = (CusersPluginDefine) getBpmPluginDefine();
		String source = def.getSource();
		
		String str = "";
		if ("start".equals(source)) {
			str = "发起人";
		} else if("prev".equals(source)) {
			str = "上一步执行人";
		} else if("spec".equals(source)) {
			str = "指定人[" + def.getFullName() + "]";
		} else if("var".equals(source)) {
			str = "人员变量[" + def.getExecutorVar().getName() + "]";
		}else if("node".equals(source)) {
			str = "节点[" + def.getNodeName() + "]";
		}else {
			str = "人员插件";
		}
		return str;
	}

	@Override
	public String getTitle() {
		return "用户";
	}
	
	/**
	 * Links this context to the runtime class that calculates the users for its definition.
	 */
	public Class<? extends IRuntimePlugin<?,?,?>> getPluginClass() {
		return CusersPlugin.class;
	}

	@Override
	public String getPluginXml() {
		CusersPluginDefine def = (CusersPluginDefine) getBpmPluginDefine();
		try {
			String source = def.getSource();
			// The root element always carries extract, logicCal and source. The extract and
			// logicCal keys are read from the definition, so both must be set before this method
			// is called.
			XMLBuilder xmlBuilder = XMLBuilder.create("cusers").a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/cusers")
				.a("extract", def.getExtract().getKey())
				.a("logicCal", def.getLogicCal().getKey())
				.a("source", def.getSource()).up();
			// Only the child element for the current source is written, and its names match what
			// parseElement reads.
			if("spec".equals(source)) {
				xmlBuilder.e("members").a("account", def.getAccount()).a("fullName", def.getFullName()).up();
			} else if("var".equals(source)) {
				xmlBuilder.e("executorVar")
					.a("source", def.getExecutorVar().getSource())
					.a("name", def.getExecutorVar().getName())
					.a("value", def.getExecutorVar().getValue())
					.a("executorType", def.getExecutorVar().getExecutorType())
					.a("valType", def.getExecutorVar().getValType()).up();
			} else if("node".equals(source)) {
				xmlBuilder.e("nodes")
					.a("nodeId", def.getNodeId())
					.a("nodeName", def.getNodeName()).up();
			}
			return xmlBuilder.asString();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// Builder or transformer failures are printed and produce an empty string instead of an
		// exception, so callers must treat an empty result as "no XML".
		return "";
	}

	/**
	 * Reads the layout written by getPluginXml. For spec, var and node the matching child must be
	 * present, because its attributes are read straight from the returned element.
	 */
	protected IBpmPluginDefine parseElement(Element element) {
		String source = element.getAttribute("source");
		CusersPluginDefine def = new CusersPluginDefine();
		def.setSource(source);
		if("spec".equals(source)) {
			Element memberEl = XmlUtil.getChildNodeByName(element, "members");
			String account = memberEl.getAttribute("account");
			String fullName = memberEl.getAttribute("fullName");
			def.setAccount(account);
			def.setFullName(fullName);
		} else if("var".equals(source)) {
			Element varEl = XmlUtil.getChildNodeByName(element, "executorVar");
			String varSource = varEl.getAttribute("source");
			String executorType = varEl.getAttribute("executorType");
			String valType = varEl.getAttribute("valType");
			String name = varEl.getAttribute("name");
			String value = varEl.getAttribute("value");
			// The constructor takes source, name, executor type, value type, value, which is not
			// the order in which the attributes are read above.
			ExecutorVar executorVar = new ExecutorVar(varSource, name, executorType, valType, value);
			
			def.setExecutorVar(executorVar);
		}else if ("node".equals(source)) {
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
		String source = pluginJson.getString("source");
		CusersPluginDefine def = new CusersPluginDefine();
		def.setSource(source);
		if("spec".equals(source)) {
			String accounts = pluginJson.getString("account");
			String fullName = pluginJson.getString("fullName");
			def.setAccount(accounts);
			def.setFullName(fullName);
		} else if("var".equals(source)) {
			JSONObject var = pluginJson.getJSONObject("executorVar");
			ExecutorVar executorVar = (ExecutorVar) JSONObject.toBean(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}else if ("node".equals(source)) {
			String nodeId = pluginJson.getString("nodeId");
			String nodeName = pluginJson.getString("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		// The map form follows parseJson field for field, except that executorVar arrives as a
		// JSON string.
		String source = MapUtil.getString(pluginMap, "source");
		CusersPluginDefine def = new CusersPluginDefine();
		def.setSource(source);
		if("spec".equals(source)) {
			String accounts = MapUtil.getString(pluginMap, "account");
			String fullName = MapUtil.getString(pluginMap, "fullName");
			def.setAccount(accounts);
			def.setFullName(fullName);
		} else if("var".equals(source)) {
			String var = MapUtil.getString(pluginMap, "executorVar");
			// The string is parsed with Jackson into ExecutorVar, so its keys must match that
			// class's properties.
			ExecutorVar executorVar = JacksonUtil.getDTO(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}else if ("node".equals(source)) {
			String nodeId = MapUtil.getString(pluginMap, "nodeId");
			String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		}
		return def;
	}
	
}
