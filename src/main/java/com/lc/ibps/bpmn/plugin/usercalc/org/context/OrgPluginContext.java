/*
 * Builds the organisation user-calculation plugin's definition from three input forms and writes
 * it back out. parseElement reads XML attributes, parseJson reads a JSON object and parsePlugin
 * reads a plain map; each fills an OrgPluginDefine whose source value (start, prev, var, spec or
 * node) decides which extra fields are read. getPluginXml and getDescription read the definition
 * held by the base class through getBpmPluginDefine, so they need a definition set there first.
 * getPluginClass ties this context to OrgPlugin, which resolves the organisations at run time.
 */
package com.lc.ibps.bpmn.plugin.usercalc.org.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.org.def.OrgPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.org.runtime.OrgPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;
import net.sf.json.util.JSONUtils;

import org.w3c.dom.Element;

/**
 * 组织插件解析。
 *
 */
public class OrgPluginContext extends AbstractUserCalcPluginContext implements IPluginParser{

	/**
	 * Builds a readable label with one phrase per known source; for spec, var and node it adds the
	 * chosen org, variable or node name in brackets. Any other source leaves the label empty
	 * before the sub-organisation suffix.
	 */
	@Override
	public String getDescription() {
		OrgPluginDefine def=(OrgPluginDefine)getBpmPluginDefine();
		String source=def.getSource();
		StringBuffer sb=new StringBuffer();
		if("start".equals(source)){
			sb.append("发起人");
		}else if("prev".equals(source)){
			sb.append("上一步执行人");
		}else if("var".equals(source)){
			sb.append("组织变量["+def.getVar().getName()+"]");
		}else if("spec".equals(source)){
			sb.append("指定用户组织");
			sb.append("[");
			sb.append(def.getOrgName());
			sb.append("]");
		}else if("node".equals(source)){
			sb.append("节点["+def.getNodeName()+"]");
		}
		// The sub-organisation phrase follows whatever source text was written; for example,
		// source spec, org name X and containsSub true give the spec label, then "[X]", then the
		// suffix.
		if(def.isContainsSub()){
			sb.append("包含其子组织");
		}
 		return  sb.toString();
	}

	@Override
	public String getTitle() {
		return "组织";
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return OrgPlugin.class;
	}

	@Override
	public String getPluginXml() {
		OrgPluginDefine def=(OrgPluginDefine)getBpmPluginDefine();
		String source=def.getSource();
		// containsSub is written as the literal text true or false, matching parseElement, which
		// treats only the exact string "true" as set.
		String containsSub=def.isContainsSub() ? "true":"false";
		
		try {
			// The root attributes are shared by all sources; logicCal and extract are written by
			// their keys, so both must be non-null on the definition.
			XMLBuilder xmlBuilder=XMLBuilder.create("org")
					.a("xmlns","http://www.workflow.example/bpm/plugins/userCalc/org")
					.a("source", source)
					.a("containsSub", containsSub)
					.a("logicCal", def.getLogicCal().getKey())
					.a("extract", def.getExtract().getKey());
			// Only the child element for the current source is added, and start and prev carry
			// none; parseElement reads the same child names back (orgs, executorVar, nodes).
			if("spec".equals(source)){
				xmlBuilder.e("orgs")
					.a("orgKey", def.getOrgKey())
					.a("orgName", def.getOrgName())
				;
			}else if("var".equals(source)){
				xmlBuilder.e("executorVar")
						.a("source", def.getExecutorVar().getSource() )
						.a("name", def.getExecutorVar().getName())
						.a("value", def.getExecutorVar().getValue())
						.a("executorType", def.getExecutorVar().getExecutorType() )
						.a("valType", def.getExecutorVar().getValType())
						.up();
			}else if("node".equals(source)){
         		xmlBuilder.e("nodes")
					.a("nodeId", def.getNodeId())
					.a("nodeName", def.getNodeName())
				.up()
			;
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
		OrgPluginDefine def=new OrgPluginDefine();
		// A DOM element returns an empty string for a missing attribute, so a missing containsSub
		// yields false and a missing source matches no branch.
		String source=element.getAttribute("source");
		String containsSub=element.getAttribute("containsSub");
		def.setSource(source);
		def.setContainsSub("true".equals(containsSub));
		if("spec".equals( def.getSource())){
			// Assumes the orgs child exists for a "spec" source; without it orgsEl is null and
			// the next line throws.
			Element orgsEl=XmlUtil.getChildNodeByName(element, "orgs");
			String orgAlias=orgsEl.getAttribute("orgKey");
			String orgName=orgsEl.getAttribute("orgName");
			def.setOrgKey(orgAlias);
			def.setOrgName(orgName);
		}
		else if("var".equals(source)){
			// The five attributes of executorVar map one-to-one onto the fields written by
			// getPluginXml and feed the ExecutorVar constructor.
			Element varEl=XmlUtil.getChildNodeByName(element, "executorVar");
			String varSource=varEl.getAttribute("source");
			String valType=varEl.getAttribute("valType");
			String executorType=varEl.getAttribute("executorType");
			String name = varEl.getAttribute("name");
			String value = varEl.getAttribute("value");
			ExecutorVar executorVar=new ExecutorVar(varSource, name, executorType, valType, value);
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
		OrgPluginDefine def=new OrgPluginDefine();
		// In the JSON form the org and node fields sit flat on the object, unlike the XML child
		// elements; the variable is a nested executorVar object that json-lib turns into an
		// ExecutorVar bean.
		String source=pluginJson.getString("source");
		def.setSource(source);
		if("spec".equals(source)){
			String orgAlias=pluginJson.getString("orgKey");
			String orgName=pluginJson.getString("orgName");
			def.setOrgKey(orgAlias);
			def.setOrgName(orgName);
		}else if("var".equals(source)){
			JSONObject var=pluginJson.getJSONObject("executorVar");
			ExecutorVar executorVar=(ExecutorVar) JSONObject.toBean(var,ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}
		else if("node".equals(source)){
			String nodeId=pluginJson.getString("nodeId");
			
			String nodeName=pluginJson.getString("nodeName");
			
			def.setNodeId(nodeId);
			
			def.setNodeName(nodeName);
		}
		// An absent or JSON-null containsSub defaults to false; only otherwise is it read as a
		// boolean.
		boolean containsSub=JSONUtils.isNull(pluginJson.getString("containsSub"))?false:pluginJson.getBoolean("containsSub");
		def.setContainsSub(containsSub);
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		OrgPluginDefine def=new OrgPluginDefine();
		String source=MapUtil.getString(pluginMap, "source");
		def.setSource(source);
		if("spec".equals(source)){
			String orgAlias=MapUtil.getString(pluginMap, "orgKey");
			String orgName=MapUtil.getString(pluginMap, "orgName");
			def.setOrgKey(orgAlias);
			def.setOrgName(orgName);
		}else if("var".equals(source)){
			// In the map form executorVar arrives as a JSON string and is deserialised with
			// Jackson, not read as a nested map.
			String var=MapUtil.getString(pluginMap, "executorVar");
			ExecutorVar executorVar=JacksonUtil.getDTO(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}
		else if("node".equals(source)){
			String nodeId=MapUtil.getString(pluginMap, "nodeId");
			
			String nodeName=MapUtil.getString(pluginMap, "nodeName");
			
			def.setNodeId(nodeId);
			
			def.setNodeName(nodeName);
		}
		// A missing containsSub entry leaves the Boolean empty, which defaults the flag to false.
		boolean containsSub=BeanUtils.isEmpty(MapUtil.getBoolean(pluginMap, "containsSub"))?false:MapUtil.getBoolean(pluginMap, "containsSub");
		def.setContainsSub(containsSub);
		return def;
	}

}
