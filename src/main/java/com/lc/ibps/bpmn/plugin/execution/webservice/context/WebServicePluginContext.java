/*
 * Converts a service-call node's settings between the designer's JSON, an XML element and an XML
 * string, and binds them to WebServiceTaskPlugin for automatic-task events. parsePlugin delegates
 * to parseJson, which reads the object under service.setting and then derives serviceType from the
 * URL. parseElement rebuilds the same definition from XML attributes plus input and output
 * children. getPluginXml and getJson serialise whichever definition is currently set on the
 * context, and the XML form is the one parseElement reads back.
 */
package com.lc.ibps.bpmn.plugin.execution.webservice.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.api.base.constants.ServiceEnum;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.constant.AutoTaskType;
import com.lc.ibps.bpmn.api.constant.EventType;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmExecutionPluginContext;
import com.lc.ibps.bpmn.plugin.execution.webservice.def.WebServiceNodePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.webservice.def.WebServiceNodePluginInputParamDefine;
import com.lc.ibps.bpmn.plugin.execution.webservice.plugin.WebServiceTaskPlugin;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 【webservice】上下文实现.
 * <pre>
 * 描述：【webservice】上下文实现.
 * </pre>
 */
public class WebServicePluginContext extends AbstractBpmExecutionPluginContext {

	/**
	 * Only automatic-task events trigger this plugin.
	 */
	@Override
	public List<EventType> getEventTypeList() {
		List<EventType> list = new ArrayList<>();
		list.add(EventType.AUTO_TASK_EVENT);
		return list;
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return WebServiceTaskPlugin.class;
	}

	@Override
	public String getPluginXml() {
		// The context's definition must be a WebServiceNodePluginDefine or the cast throws; with
		// none set the result is an empty string.
		WebServiceNodePluginDefine def = (WebServiceNodePluginDefine) getBpmPluginDefine();
		if (BeanUtils.isEmpty(def)) {
			return "";
		}
		try {
			// Builds a webService root with one attribute per setting, an input child holding the
			// parameter list as JSON in a CDATA section, and a sibling output child reached via
			// up(); a missing output becomes empty text.
			XMLBuilder xmlBuilder = XMLBuilder.create("webService").a("xmlns", "http://www.vendor.example/bpm/plugins/execution/webService")
					.a("url", def.getUrl()).a("method", def.getMethod()).a("operation", def.getOperation())
					.a("namespace", def.getNamespace()).a("soapAction", def.getSoapAction()).a("username", def.getUsername())
					.a("password", def.getPassword()).a("returnType", def.getReturnType()).a("ignoreException", def.getIgnoreException())
					.a("serviceType", def.getServiceType()).e("input").d(JacksonUtil.toJsonString(def.getInputParams()))
					.up().e("output").d(StringUtil.isEmpty(def.getOutput()) ? "" : def.getOutput());

			return xmlBuilder.asString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		// DOM getAttribute returns an empty string, not null, for an attribute that is absent.
		WebServiceNodePluginDefine def = new WebServiceNodePluginDefine();
		def.setUrl(element.getAttribute("url"));
		def.setMethod(element.getAttribute("method"));
		def.setOperation(element.getAttribute("operation"));
		def.setNamespace(element.getAttribute("namespace"));
		def.setSoapAction(element.getAttribute("soapAction"));
		def.setUsername(element.getAttribute("username"));
		def.setPassword(element.getAttribute("password"));
		def.setReturnType(element.getAttribute("returnType"));
		def.setIgnoreException(element.getAttribute("ignoreException"));
		def.setServiceType(element.getAttribute("serviceType"));

		// getElementsByTagName searches all descendants, and only the first match is read.
		NodeList outputNodeList = element.getElementsByTagName("output");
		if (outputNodeList.getLength() > 0) {
			Element ele = (Element) outputNodeList.item(0);
			def.setOutput(ele.getTextContent());
		}

		NodeList inputNodeList = element.getElementsByTagName("input");
		if (inputNodeList.getLength() > 0) {
			Element ele = (Element) inputNodeList.item(0);
			String inputStr = ele.getTextContent();
			// Input text that is not a JSON array, or that parses to an empty list, leaves
			// inputParams unset.
			if (JacksonUtil.isJsonArray(inputStr)) {
				List<WebServiceNodePluginInputParamDefine> inputParams = JacksonUtil.getDTOList(inputStr, WebServiceNodePluginInputParamDefine.class);
				if (BeanUtils.isNotEmpty(inputParams)) {
					def.setInputParams(inputParams);
				}
			}
		}
		return def;
	}

	@Override
	public String getJson() {
		WebServiceNodePluginDefine def = (WebServiceNodePluginDefine) getBpmPluginDefine();
		return JacksonUtil.toJsonString(def);
	}

	@Override
	protected IBpmPluginDefine parseJson(String json) {
		WebServiceNodePluginDefine bpmPluginDef = new WebServiceNodePluginDefine();
		// Expects {"service":{"setting":{...}}}; if either level is not a JSON object, a fresh
		// definition with no fields set is returned and the serviceType step is skipped.
		String service = JacksonUtil.getString(json, "service");
		if(JacksonUtil.isNotJsonObject(service)){
			return bpmPluginDef;
		}
		String setting = JacksonUtil.getString(service, "setting");
		if(JacksonUtil.isNotJsonObject(setting)){
			return bpmPluginDef;
		}
		bpmPluginDef = JacksonUtil.getDTO(setting, WebServiceNodePluginDefine.class);
		
		// The service type comes from the URL ending, and any serviceType in the JSON is
		// overwritten. For example, ".../Svc?wsdl" gives WEBSERVICE and ".../api/users" gives
		// RESTFUL. A mixed-case ending such as "Wsdl", or no url, gives RESTFUL.
		String url = StringUtil.isEmpty(bpmPluginDef.getUrl()) ? "" : bpmPluginDef.getUrl();
		String suffix = "wsdl";
		String upperSuffix = "WSDL";
		String serviceType = ServiceEnum.RESTFUL.getCode();
		if (url.endsWith(suffix) || url.endsWith(upperSuffix)) {
			serviceType = ServiceEnum.WEBSERVICE.getCode();
		}
		
		bpmPluginDef.setServiceType(serviceType);
		
		return bpmPluginDef;
	}

	@Override
	protected IBpmPluginDefine parsePlugin(String bpmPluginJson) {
		// Plugin JSON and designer JSON are read with the same parser here.
		return this.parseJson(bpmPluginJson);
	}

	@Override
	public String getTitle() {
		// The title is the key of the SERVICE automatic-task type.
		return AutoTaskType.SERVICE.getKey();
	}

}
