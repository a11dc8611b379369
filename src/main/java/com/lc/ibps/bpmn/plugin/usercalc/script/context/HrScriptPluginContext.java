/*
 * Holds the settings of the user-script plugin, which are a script text and an optional
 * description. It registers HrScriptPlugin as the runtime class that evaluates them. getPluginXml
 * writes an hrScript element with logicCal and extract attributes and script and description
 * children. parseElement, parseJson and parsePlugin each rebuild an HrScriptPluginDefine holding
 * only the script and the description.
 */
package com.lc.ibps.bpmn.plugin.usercalc.script.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractUserCalcPluginContext;
import com.lc.ibps.bpmn.plugin.usercalc.script.def.HrScriptPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.script.runtime.HrScriptPlugin;

import java.util.Map;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;

import net.sf.json.JSONObject;

import org.w3c.dom.Element;

/**
 * 
 * <pre> 
 * 描述：人员脚本插件
 * </pre>
 */
public class HrScriptPluginContext extends AbstractUserCalcPluginContext{
	/**
	 * 返回描述
	 */
	@Override
	public String getDescription() {
		HrScriptPluginDefine def = (HrScriptPluginDefine)getBpmPluginDefine();
		// A blank description falls back to "人员脚本", the same text getTitle returns, so the
		// description shown is never empty.
		return StringUtil.isBlank(def.getDescription())?"人员脚本":def.getDescription();
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return HrScriptPlugin.class;
	}

	/**
	 * 插件标题
	 */
	@Override
	public String getTitle() {
		return "人员脚本";
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		HrScriptPluginDefine hrScriptPluginDef=new HrScriptPluginDefine();
		// A script child element is required: if it is missing, scriptEl is null and getTextContent
		// throws, while a missing description only becomes an empty string.
		Element scriptEl = XmlUtil.getChildNodeByName(element, "script");
		Element descEl = XmlUtil.getChildNodeByName(element, "description");
		hrScriptPluginDef.setScript(scriptEl.getTextContent());
		hrScriptPluginDef.setDescription(BeanUtils.isEmpty(descEl)?"":descEl.getTextContent());
		return hrScriptPluginDef;
	}

	/**
	 * 取得本插件插件定义文档
	 */
	@Override
	public String getPluginXml() {
		HrScriptPluginDefine def=(HrScriptPluginDefine)getBpmPluginDefine();
		XMLBuilder xmlBuilder;
		try {
			// Only the logicCal and extract keys go into attributes; the script and description
			// become child elements so that multi-line script text survives serialisation.
			xmlBuilder = XMLBuilder.create("hrScript")
			.a("xmlns", "http://www.workflow.example/bpm/plugins/userCalc/hrScript")
			.a("logicCal",def.getLogicCal().getKey())
			.a("extract",def.getExtract().getKey())
			;
			// d() writes the script as a CDATA section, so characters such as < or & need no
			// escaping. up() moves back to the root so that description becomes a sibling of
			// script, not its child.
			xmlBuilder.e("script").d(def.getScript()).up();
			xmlBuilder.e("description").d(def.getDescription());
			// asString serialises the whole document, so the builder does not have to be moved
			// back up to the root after description.
			return xmlBuilder.asString(); 
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (FactoryConfigurationError e) {
			e.printStackTrace();
		} catch (TransformerException e) {
			e.printStackTrace();
		}
		// Any caught XML error leaves an empty string as the plugin XML.
		return "";
	}

	@Override
	protected IBpmPluginDefine parseJson(JSONObject pluginJson) {
		HrScriptPluginDefine def=new HrScriptPluginDefine();
		// The JSON path reads the same two keys as the XML path, script and description, and
		// nothing else.
		String script = pluginJson.getString("script");
		String description = pluginJson.getString("description");
		def.setScript(script);
		def.setDescription(description);
		return def;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(Map<String, Object> pluginMap) {
		HrScriptPluginDefine def=new HrScriptPluginDefine();
		// The map path mirrors parseJson key for key.
		String script = MapUtil.getString(pluginMap, "script");
		String description = MapUtil.getString(pluginMap, "description");
		def.setScript(script);
		def.setDescription(description);
		return def;
	}

}
