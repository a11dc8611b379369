/*
 * Describes the position rule for the designer and the engine. The source value, one of start,
 * prev, spec or node, drives every method. getDescription builds a label from it, getPluginXml
 * writes it together with the matching child element, and the three parsers read back only the
 * fields that source needs. The spec source carries a position, node carries a node, and start and
 * prev carry no extra data.
 */
package com.lc.ibps.bpmn.plugin.usercalc.pos.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.pos.def.PosPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.pos.runtime.PosPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

public class PosPluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

	@Override
	public String getDescription() {
		PosPluginDefine def = (PosPluginDefine) getBpmPluginDefine();
		String source = def.getSource();
		StringBuffer sb  = new StringBuffer();
		// Known sources map to fixed labels. For spec the position name is bracketed, so posName
		// Manager gives 指定岗位[Manager]. Any other source, or null, yields an empty string.
		if("start".equals(source)) {
			sb.append("发起人岗位");
		}
		else if("prev".equals(source)) {
			sb.append("上一步执行人岗位");
		}
		else if("spec".equals(source)) {
			sb.append("指定岗位");
			sb.append("[");
			sb.append(def.getPosName());
			sb.append("]");
		}
		else if("node".equals(source)) {
			// For example, nodeName A1 gives 节点[A1].
			sb.append("节点[").append(def.getNodeName()).append("]");
		}
		return sb.toString();
	}

	@Override
	public String getTitle() {
		return "岗位";
	}

	@Override
	public Class<? extends PosPlugin> getPluginClass() {
		// The return type is narrowed to PosPlugin, the runtime that evaluates this rule.
		return PosPlugin.class;
	}

	@Override
	public String getPluginXml() {
		PosPluginDefine def = (PosPluginDefine)getBpmPluginDefine();
		String source = def.getSource();
		try {
			// The root <pos> element carries source, logicCal and extract as attributes;
			// getLogicCal and getExtract must be non-null.
			XMLBuilder xmlBuilder = XMLBuilder.create("pos")
					.a("xmlns", "http://www.bpmhome.cn/bpm/plugins/userCalc/pos")
					.a("source", source)
					.a("logicCal", def.getLogicCal().getKey())
					.a("extract", def.getExtract().getKey());
			
			// e() returns a child builder, but xmlBuilder still points at the root, so asString
			// serialises the whole document.
			if("spec".equals(source)){
				xmlBuilder
					.e("positions")
					.a("posKey", def.getPosKey())
					.a("posName", def.getPosName())
					;				
			}
			else if("node".equals(source)){
				xmlBuilder.e("nodes")
				.a("nodeId", def.getNodeId())
				.a("nodeName", def.getNodeName())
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
		PosPluginDefine def = new PosPluginDefine();
		// A missing source attribute reads as an empty string, which matches no branch below and
		// leaves only source set.
		String source = element.getAttribute("source");
		def.setSource(source);
		
		if("spec".equals(source)){
			// A spec element without a <positions> child leaves posEl null, so reading its
			// attributes throws; the same holds for <nodes> in the node branch.
			Element posEl = XmlUtil.getChildNodeByName(element, "positions");
			String posKey = posEl.getAttribute("posKey");
			String posName = posEl.getAttribute("posName");
			
			def.setPosKey(posKey);
			def.setPosName(posName);					
		}
		else if("node".equals(source)){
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
		PosPluginDefine def = new PosPluginDefine();
		// json-lib's getString throws JSONException when the key is absent, so source is required
		// here, as are the two keys of whichever branch applies.
		String source = pluginJson.getString("source");
		def.setSource(source);
		
		if("spec".equals(source)){
			String posKey = pluginJson.getString("posKey");
			String posName = pluginJson.getString("posName");
			
			def.setPosKey(posKey);
			def.setPosName(posName);					
		}
		else if("node".equals(source)){
			String nodeId = pluginJson.getString("nodeId");
			String nodeName = pluginJson.getString("nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);					
		}
			
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		PosPluginDefine def = new PosPluginDefine();
		// Map input reads the same flat keys as the JSON form.
		String source = MapUtil.getString(pluginMap, "source");
		def.setSource(source);
		if("spec".equals(source)){
			String posKey = MapUtil.getString(pluginMap, "posKey");
			String posName = MapUtil.getString(pluginMap, "posName");
			def.setPosKey(posKey);
			def.setPosName(posName);					
		}
		else if("node".equals(source)){
			String nodeId = MapUtil.getString(pluginMap, "nodeId");
			String nodeName = MapUtil.getString(pluginMap, "nodeName");
			def.setNodeId(nodeId);
			def.setNodeName(nodeName);					
		}
		return def;
	}

}
