/*
 * Builds and stores the settings of the "same node executor" user-calc plugin: a node id and node
 * name plus the inherited logicCal and extract options. It registers SameNodePlugin as the runtime
 * class that resolves users from these settings. getPluginXml serialises the stored define into a
 * sameNode XML element. The three parse methods rebuild a SameNodePluginDefine from a DOM element,
 * a JSON object or a plain map, and each of them fills in only nodeId and nodeName.
 */
package com.lc.ibps.bpmn.plugin.usercalc.samenode.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.samenode.def.SameNodePluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.samenode.runtime.SameNodePlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 相同节点执行人。
 *
 */
public class SameNodePluginContext extends AbstractUserCalcPluginContext implements IPluginParser{
	/**
	 * 返回节点描述
	 */
	@Override
	public String getDescription() {
		// The cast requires the context to hold a SameNodePluginDefine, otherwise it throws
		// ClassCastException; for a node named "审批" the result is "节点：审批".
		SameNodePluginDefine def=(SameNodePluginDefine)getBpmPluginDefine();
		return "节点："+def.getNodeName();
	}

	@Override
	public String getTitle() {
		return "相同节点执行人";
	}

	@Override
	public Class<? extends IRuntimePlugin<?,?,?>> getPluginClass() {
		return SameNodePlugin.class;
	}

	/**
	 * 取得本插件插件定义文档
	 */
	@Override
	public String getPluginXml() {
		SameNodePluginDefine def=(SameNodePluginDefine)getBpmPluginDefine();
		XMLBuilder xmlBuilder;
		try {
			// Everything goes into attributes of one root element with no children. getKey is
			// called on logicCal and extract, so both must be set on the define before
			// serialising.
			xmlBuilder = XMLBuilder.create("sameNode")
			.a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/sameNode")
			.a("nodeId",def.getNodeId())
			.a("nodeName",def.getNodeName())
			.a("logicCal",def.getLogicCal().getKey())
			.a("extract",def.getExtract().getKey());
			return xmlBuilder.asString();
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// Reached only after one of the three XML errors has been caught and printed, so callers
		// get an empty string instead of a document.
		return "";
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		SameNodePluginDefine def = new SameNodePluginDefine();
		// DOM getAttribute returns an empty string, not null, when the attribute is absent, so a
		// sameNode element without nodeId yields an empty node id.
		String nodeId = element.getAttribute("nodeId");
		String nodeName = element.getAttribute("nodeName");
		def.setNodeId(nodeId);
		def.setNodeName(nodeName);
		return def;
	}

	@Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
		SameNodePluginDefine def = new SameNodePluginDefine();
		// Only nodeId and nodeName are read from the JSON; logicCal and extract are not taken from
		// this object here.
		String nodeId = pluginJson.getString("nodeId");
		String nodeName = pluginJson.getString("nodeName");
		
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		SameNodePluginDefine def = new SameNodePluginDefine();
		// Same two keys as the JSON and XML paths, so all three inputs produce an equivalent
		// define.
		String nodeId = MapUtil.getString(pluginMap, "nodeId");
		String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);
		return def;
	}


	
}
