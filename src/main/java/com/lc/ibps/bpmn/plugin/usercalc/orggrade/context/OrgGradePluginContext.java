/*
 * Builds the org-grade user-calculation plugin's definition from XML, JSON or a map, and writes it
 * back as XML. Every parser sets orgType, source and grade, then reads the relation settings and
 * the fields for the source. Source spec adds an org alias and name, source var adds an
 * ExecutorVar, and start and prev add nothing. getDescription and getPluginXml read the definition
 * held by the base class, and getPluginClass ties this context to OrgGradePlugin for run-time use.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orggrade.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.orggrade.def.OrgGradePluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.orggrade.runtime.OrgGradePlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

public class OrgGradePluginContext extends AbstractUserCalcPluginContext implements IPluginParser {

	@Override
	public String getDescription() {
		// The label describes the source, then the relation when enabled, and always ends with the
		// grade suffix; for example, source spec, org name X, relation off and grade 3 give the
		// spec label, then "[X]", then the grade suffix with 3.
		OrgGradePluginDefine def = (OrgGradePluginDefine) getBpmPluginDefine();
		String source = def.getSource();
		StringBuffer sb = new StringBuffer();
		if ("start".equals(source)) {
			sb.append("发起人");
		} else if ("prev".equals(source)) {
			sb.append("上一步执行人");
		} else if ("var".equals(source)) {
			// For a variable source the label is the variable's own source, then its executor type
			// and name in brackets; for example, source X, type user and name v give "X[user:v]".
			sb.append(def.getExecutorVar().getSource() + "[" + def.getExecutorVar().getExecutorType() + ":"
					+ def.getExecutorVar().getName() + "]");
		} else if ("spec".equals(source)) {
			sb.append("指定用户组");
			sb.append("[");
			sb.append(def.getOrgName());
			sb.append("]");
		}
		if (def.isSupportRelation()) {
			sb.append(",指定关系:");
			sb.append(def.getRelationTypeName());
		}
		sb.append(",级别:"+def.getGrade());
		return sb.toString();
	}

	@Override
	public String getTitle() {
		return "组织等级";
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return OrgGradePlugin.class;
	}

	@Override
	public String getPluginXml() {
		OrgGradePluginDefine def = (OrgGradePluginDefine) getBpmPluginDefine();
		// supportRelation is written as the text true or false, because parseElement accepts only
		// the exact string "true".
		String supportRelation = def.isSupportRelation() ? "true" : "false";
		String source = def.getSource();
		try {
			// All root attributes are written for every source, including the relation fields when
			// relation support is off; logicCal and extract must be non-null because their keys
			// are read.
			XMLBuilder xmlBuilder = XMLBuilder
					.create("orgGrade")
						.a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/orgGrade")
						.a("orgType", def.getOrgType())
						.a("source", source)
						.a("grade", def.getGrade())
						.a("supportRelation", supportRelation)
						.a("relationType", def.getRelationType())
						.a("relationTypeName", def.getRelationTypeName())
						.a("findStrategy", def.getFindStrategy())
						.a("logicCal", def.getLogicCal().getKey())
						.a("extract", def.getExtract().getKey());
			// The spec child uses the attribute orgAlias and the var child is named var;
			// parseElement reads these same names back.
			if ("spec".equals(source)) {
				xmlBuilder.e("orgs")
					.a("orgAlias", def.getOrgAlias())
					.a("orgName", def.getOrgName());
			} else if ("var".equals(source)) {
				xmlBuilder.e("var")
					.a("source", def.getExecutorVar().getSource())
					.a("name", def.getExecutorVar().getName())
					.a("value", def.getExecutorVar().getValue())
					.a("executorType", def.getExecutorVar().getExecutorType())
					.a("valType", def.getExecutorVar().getValType()).up();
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
		OrgGradePluginDefine def = new OrgGradePluginDefine();
		String orgType = element.getAttribute("orgType");
		String source = element.getAttribute("source");
		String grade = element.getAttribute("grade");
		String supportRelationType = element.getAttribute("supportRelation");
		String relationType = element.getAttribute("relationType");
		String findStrategy = element.getAttribute("findStrategy");
		String relationTypeName = element.getAttribute("relationTypeName");
		def.setOrgType(orgType);
		def.setSource(source);
		def.setGrade(grade);
		def.setRelationTypeName(relationTypeName);
		// Only the exact attribute text "true" turns relation support on; relationType is kept
		// only then, while relationTypeName is set either way.
		boolean blnSupportRelation = "true".equals(supportRelationType);
		def.setSupportRelation(blnSupportRelation);
		if (blnSupportRelation) {
			def.setRelationType(relationType);
		}
		// A missing findStrategy attribute arrives as an empty string, which leaves whatever
		// findStrategy the new definition already holds.
		if(StringUtil.isNotEmpty(findStrategy)){
			def.setFindStrategy(findStrategy);
		}
		if ("spec".equals(source)) {
			Element orgsEl = XmlUtil.getChildNodeByName(element, "orgs");
			String orgAlias = orgsEl.getAttribute("orgAlias");
			String orgName = orgsEl.getAttribute("orgName");
			def.setOrgAlias(orgAlias);
			def.setOrgName(orgName);
		}
		// spec and var are tested with separate ifs, but source holds a single value, so at most
		// one branch runs.
		if ("var".equals(source)) {
			Element varEl = XmlUtil.getChildNodeByName(element, "var");
			String varSource = varEl.getAttribute("source");
			String valType = varEl.getAttribute("valType");
			String executorType = varEl.getAttribute("executorType");
			String name = varEl.getAttribute("name");
			String value = varEl.getAttribute("value");
			ExecutorVar executorVar = new ExecutorVar(varSource, name, executorType, valType, value);
			def.setExecutorVar(executorVar);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
		OrgGradePluginDefine def = new OrgGradePluginDefine();
		String orgType = JsonUtil.getString(pluginJson, "orgType");
		String source = JsonUtil.getString(pluginJson, "source");
		String grade = JsonUtil.getString(pluginJson, "grade");
		// Unlike parseElement, this method takes relationTypeName and findStrategy only when
		// supportRelation is true; with it off, both keep the definition's initial values.
		boolean supportRelation = JsonUtil.getBoolean(pluginJson, "supportRelation");
		String relationType = JsonUtil.getString(pluginJson, "relationType");
		String relationTypeName = JsonUtil.getString(pluginJson, "relationTypeName");
		String findStrategy = JsonUtil.getString(pluginJson, "findStrategy");
		def.setOrgType(orgType);
		def.setSource(source);
		def.setGrade(grade);
		def.setSupportRelation(supportRelation);
		if (supportRelation) {
			def.setRelationType(relationType);
			def.setRelationTypeName(relationTypeName);
			if(StringUtil.isNotEmpty(findStrategy)){
				def.setFindStrategy(findStrategy);
			}
		}
		if ("spec".equals(source)) {
			String orgAlias = JsonUtil.getString(pluginJson, "orgAlias");
			String orgName = JsonUtil.getString(pluginJson, "orgName");
			def.setOrgAlias(orgAlias);
			def.setOrgName(orgName);
		}
		if ("var".equals(source)) {
			// The variable is a nested JSON object under the key var, mapped onto ExecutorVar by
			// json-lib's bean conversion.
			JSONObject var = pluginJson.getJSONObject("var");
			ExecutorVar executorVar = (ExecutorVar) JSONObject.toBean(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		OrgGradePluginDefine def = new OrgGradePluginDefine();
		String orgType = MapUtil.getString(pluginMap, "orgType");
		String source = MapUtil.getString(pluginMap, "source");
		String grade = MapUtil.getString(pluginMap, "grade");
		// The map form follows the same rules as parseJson: relation fields are read only when
		// supportRelation is true, and findStrategy only when it is non-empty.
		boolean supportRelation = MapUtil.getBoolean(pluginMap, "supportRelation");
		String relationType = MapUtil.getString(pluginMap, "relationType");
		String relationTypeName = MapUtil.getString(pluginMap, "relationTypeName");
		String findStrategy = MapUtil.getString(pluginMap, "findStrategy");
		def.setOrgType(orgType);
		def.setSource(source);
		def.setGrade(grade);
		def.setSupportRelation(supportRelation);
		if (supportRelation) {
			def.setRelationType(relationType);
			def.setRelationTypeName(relationTypeName);
			if(StringUtil.isNotEmpty(findStrategy)){
				def.setFindStrategy(findStrategy);
			}
		}
		if ("spec".equals(source)) {
			String orgAlias = MapUtil.getString(pluginMap, "orgAlias");
			String orgName = MapUtil.getString(pluginMap, "orgName");
			def.setOrgAlias(orgAlias);
			def.setOrgName(orgName);
		}
		if ("var".equals(source)) {
			// Here the var entry is a JSON string that Jackson deserialises into ExecutorVar.
			String var = MapUtil.getString(pluginMap, "var");
			ExecutorVar executorVar = JacksonUtil.getDTO(var, ExecutorVar.class);
			def.setExecutorVar(executorVar);
		}
		return def;
	}
}
