/*
 * Connects the service-task plugin to the designer and the engine. It registers for automatic-task
 * events, names ServicePlugin as the class that runs, and converts a ServicePluginDefine to and
 * from its stored forms. getPluginXml writes the define held by the base context as a service
 * element with one setting child per entry, and parseElement reads that same shape back. parseJson
 * and parsePlugin build the define from JSON, using json-lib and Jackson respectively.
 */
package com.lc.ibps.bpmn.plugin.execution.services.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.constant.AutoTaskType;
import com.lc.ibps.bpmn.api.constant.EventType;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmExecutionPluginContext;
import com.lc.ibps.bpmn.plugin.execution.services.def.ServicePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.services.def.ServicePluginSettingDefine;
import com.lc.ibps.bpmn.plugin.execution.services.plugin.ServicePlugin;
import com.lc.ibps.bpmn.plugin.task.userassign.context.PluginContextPluginTypeProcessor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ServicePluginContext extends AbstractBpmExecutionPluginContext{

	private static final long serialVersionUID = 3440346458292144555L;
	private final static Logger logger = LoggerFactory.getLogger(ServicePluginContext.class);


	@Override
	public List<EventType> getEventTypeList() {
		List<EventType> list = new ArrayList<EventType>();
		list.add(EventType.AUTO_TASK_EVENT);
		return list;
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return ServicePlugin.class;
	}

	/**
	 * <pre>
	   构建<pluginAction/>标签内容。
	   如：<pluginAction><service></service></pluginAction>数据
	 * </pre>
	 */
	@Override
	public String getPluginXml() {
		ServicePluginDefine def = (ServicePluginDefine)this.getBpmPluginDefine();
		// A missing define or an empty settings list yields an empty string rather than an empty
		// service element.
		if(BeanUtils.isEmpty(def) || BeanUtils.isEmpty(def.getSettings())) return "";

		try{
			// The root carries the plugin namespace and the ignoreException flag, and each setting
			// element repeats the same namespace.
			XMLBuilder xmlBuilder = XMLBuilder.create("service")
					.a("xmlns","http://www.bpmhome.cn/bpm/plugins/execution/services")
					.a("ignoreException", def.getIgnoreException())
					;

			List<ServicePluginSettingDefine> settings = def.getSettings();
			for(ServicePluginSettingDefine setting : settings){
				String bind = setting.getBind();
				if(StringUtil.isBlank(bind)) {
					// A blank bind is written as the literal text null, so parseElement later
					// reads back that four-letter string, not a Java null.
					bind = "null";
				}

				String script = setting.getScript();
				if(StringUtil.isBlank(setting.getScript())) {
					script = "null";
				}

				// Each up() climbs one level: the first two return from bind and script to
				// setting, and the last returns to service, so the next setting becomes a sibling.
				xmlBuilder.e("setting").
				a("xmlns","http://www.bpmhome.cn/bpm/plugins/execution/services")
				.a("serviceKey", setting.getServiceKey())
				.a("serviceName", setting.getServiceName())
				.a("callbackType", setting.getCallbackType())
				.e("bind").
				  cdata(bind).
				  up().
				e("script").
				  cdata(script).
				  up().
				up();
			}
			return xmlBuilder.asString();
		}catch (Exception e) {
			// Any builder failure is logged and turned into an empty string, which callers cannot
			// tell apart from a define with no settings.
			logger.warn("Service plugin create failed", e);
			return "";
		}
	}


	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		List<ServicePluginSettingDefine> settings = new ArrayList<ServicePluginSettingDefine>();
		ServicePluginDefine def = new ServicePluginDefine();
		def.setSettings(settings);
		// DOM returns an empty string for an absent attribute, and that replaces the define's Y
		// default.
		def.setIgnoreException(element.getAttribute("ignoreException"));

		// getElementsByTagName matches descendants at any depth in document order, and only the
		// first bind and script under each setting are kept.
		NodeList settingNodeList = element.getElementsByTagName("setting");
		if(settingNodeList.getLength() > 0){
			Element ele = null;
			ServicePluginSettingDefine setting = null;
			for(int i = 0; i<settingNodeList.getLength(); i++){
				ele = (Element)settingNodeList.item(i);
				setting = new ServicePluginSettingDefine(ele.getAttribute("serviceKey"),
						ele.getAttribute("serviceName"),
						ele.getAttribute("callbackType"));
				NodeList bindNodeList = ele.getElementsByTagName("bind");
				if(bindNodeList.getLength() > 0){
					setting.setBind(bindNodeList.item(0).getTextContent());
				}
				NodeList scriptNodeList = ele.getElementsByTagName("script");
				if(scriptNodeList.getLength() > 0){
					setting.setScript(scriptNodeList.item(0).getTextContent());
				}
				settings.add(setting);
			}
		}
		return def;
	}

	@Override
	public String getJson() {
		JsonConfig config = new JsonConfig();
		// The bean processor is registered for this context's own class, so it controls how this
		// object itself is turned into JSON.
		config.registerJsonBeanProcessor(getClass(), new PluginContextPluginTypeProcessor());
		JSON json =JSONSerializer.toJSON( this, config );
		return json.toString();
	}

	@Override
	protected IBpmPluginDefine parseJson(String pluginJson) {
		ServicePluginDefine bpmPluginDef = new ServicePluginDefine();
		// Input that is not a JSON object gives a bare define, with settings null and
		// ignoreException Y.
		if(JsonUtil.isNotJsonObject(pluginJson)) {
			return bpmPluginDef;
		}

		Map configMap = new HashMap();
		// This tells json-lib to build each element of the settings list as a
		// ServicePluginSettingDefine.
		configMap.put("settings", ServicePluginSettingDefine.class);
		bpmPluginDef = JsonUtil.getDTO2(pluginJson, ServicePluginDefine.class, configMap);
		return bpmPluginDef;
	}
	
	@Override
	protected IBpmPluginDefine parsePlugin(String pluginJson) {
		ServicePluginDefine bpmPluginDef = new ServicePluginDefine();
		// This uses the same guard as parseJson, but deserialization goes through Jackson without
		// a class map.
		if(JacksonUtil.isNotJsonObject(pluginJson)){
			return bpmPluginDef;
		}
		bpmPluginDef = JacksonUtil.getDTO(pluginJson, ServicePluginDefine.class);
		return bpmPluginDef;
	}

	@Override
	public String getTitle() {
		return AutoTaskType.SERVICE.getKey();
	}
}
