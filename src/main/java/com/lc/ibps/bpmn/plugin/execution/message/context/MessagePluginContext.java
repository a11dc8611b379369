/*
 * Converts the message auto-task plugin's settings, held as a MessagePluginDefine from the base
 * context, between XML, JSON and the define object, and ties the plugin to MessagePlugin on the
 * auto-task event. getPluginXml writes the XML that parseElement reads back through JAXB into
 * Message, and getJson writes the JSON that parseJson and parsePlugin read. In every direction the
 * user assignment rules are handed to UserAssignRuleParser rather than mapped field by field. On
 * the XML paths, exceptions are printed: writing then returns "", and reading returns whatever the
 * define held when the failure came.
 */
package com.lc.ibps.bpmn.plugin.execution.message.context;

import com.jamesmurty.utils.XMLBuilder;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.base.core.util.json.JsonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.constant.AutoTaskType;
import com.lc.ibps.bpmn.api.constant.EventType;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmExecutionPluginContext;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;
import com.lc.ibps.bpmn.plugin.execution.message.def.MessagePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.message.entity.Message;
import com.lc.ibps.bpmn.plugin.execution.message.entity.ObjectFactory;
import com.lc.ibps.bpmn.plugin.execution.message.plugin.MessagePlugin;
import com.lc.ibps.bpmn.plugin.task.userassign.context.PluginContextPluginTypeProcessor;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;

import org.w3c.dom.Element;

public class MessagePluginContext extends AbstractBpmExecutionPluginContext {

	@Override
	public List<EventType> getEventTypeList() {
		// A new list is built on each call, holding only AUTO_TASK_EVENT.
		List<EventType> list = new ArrayList<EventType>();
		list.add(EventType.AUTO_TASK_EVENT);
		return list;
	}

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return MessagePlugin.class;
	}

	@Override
	public String getPluginXml() {
		// The cast requires the base context to hold a MessagePluginDefine; any other define type
		// throws ClassCastException here.
		MessagePluginDefine pluginDef = (MessagePluginDefine) getBpmPluginDefine();
		XMLBuilder xmlBuilder;
		try {
			// The root name and namespace match Message's XmlRootElement, so parseElement can
			// unmarshal this output; subject and notifyType are always written as attributes.
			xmlBuilder = XMLBuilder.create("message")
					   .a("xmlns","http://www.bpmhome.cn/bpm/plugins/execution/message")
					   .a("subject", pluginDef.getSubject())
					   .a("notifyType",pluginDef.getNotifyType());
			// The attribute is written only when it is non-empty, so parseElement leaves the
			// define's default in place.
			if (StringUtil.isNotEmpty(pluginDef.getExternalClass())) {
				xmlBuilder.a("externalClass", pluginDef.getExternalClass());
			}
					   
			// Both bodies go in as CDATA children, and each up() returns to the message element so
			// the next child and the user rules nest under it.
			xmlBuilder = xmlBuilder.e("html").d(pluginDef.getHtml()).up()
					   .e("plainText").d(pluginDef.getPlainText()).up();
			
			// The parser appends the rule elements to this same builder, so it must run before
			// asString.
			UserAssignRuleParser.handXmlBulider(xmlBuilder, pluginDef.getUsers());
			return xmlBuilder.asString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	@Override
	public String getJson() {
		MessagePluginDefine pluginDef = (MessagePluginDefine) getBpmPluginDefine();
		
		List<UserAssignRule> assignRules = new ArrayList<UserAssignRule>();
		assignRules.addAll(pluginDef.getUsers());
		
		// The property selects the Jackson path and defaults to false, which uses json-lib.
		boolean isJackson = AppUtil.getProperty("com.lc.ibps.form.build.jackson", Boolean.class, false);
		
		if(isJackson) {
			// The define makes a round trip to a map, and its users entry is then replaced by the
			// parser's maps.
			Map<String, Object> map = JacksonUtil.toMap(JacksonUtil.toJsonString(pluginDef));
			List<Map<String, Object>> maps = UserAssignRuleParser.handleMaps(assignRules);
			map.put("users", maps);
			return JacksonUtil.toJsonString(map);
		}
		JsonConfig config = new JsonConfig();
		
		// The processor is registered for this context's runtime class, not for the define's
		// class.
		config.registerJsonBeanProcessor(getClass(), new PluginContextPluginTypeProcessor());
		UserAssignRuleParser.handJsonConfig(config,assignRules);
		
		JSON json = JSONSerializer.toJSON(pluginDef, config);
		return json.toString(); 
	}

	@Override
	protected IBpmPluginDefine parseJson(String pluginJson) {
		// Jackson parses the text into a map, and json-lib then wraps it so that handPluginDef can
		// use JSONObject lookups.
		JSONObject jsonObject = JSONObject.fromObject(JacksonUtil.toMap(pluginJson));
		return handPluginDef(jsonObject);
	}
	private MessagePluginDefine handPluginDef(JSONObject jsonObject) {
		MessagePluginDefine pluginDef = new MessagePluginDefine();
		// When the key is absent, the define keeps its own externalClass value.
		if(jsonObject.containsKey("externalClass")){
			String externalClass = jsonObject.getString("externalClass");
			pluginDef.setExternalClass(externalClass);
		}
		pluginDef.setNotifyType(JsonUtil.getString(jsonObject, "notifyType"));
		pluginDef.setSubject(JsonUtil.getString(jsonObject, "subject"));
		pluginDef.setHtml(JsonUtil.getString(jsonObject, "html"));
		pluginDef.setPlainText(JsonUtil.getString(jsonObject, "plainText"));
		
		List<UserAssignRule> ruleList = getRulesByJson(jsonObject);
		
		pluginDef.setUsers(ruleList);
		return pluginDef;
	}
	
	private List<UserAssignRule> getRulesByJson(JSONObject jsonObject) {
		List<UserAssignRule> rules = new ArrayList<>();
		Object object = jsonObject.get("users");
		// A missing or empty users entry gives an empty list, never null.
		if (JsonUtil.isEmpty(object)) {
			return rules;
		}
		// The cast needs users to be an array whose elements are objects; any other shape throws
		// ClassCastException.
		JSONArray rulesAry = (JSONArray) object;
		if (BeanUtils.isEmpty(rulesAry)) {
			return rules;
		}
		// Rules keep array order, so two entries give two rules in the same sequence.
		for (Object obj : rulesAry) {
			UserAssignRule rule = UserAssignRuleParser.getUserAssignRule((JSONObject) obj);
			rules.add(rule);
		}
		return rules;
	}
	
	@Override
	protected IBpmPluginDefine parsePlugin(String pluginJson) {
		// Reads the same keys as parseJson, straight from Jackson's map with no json-lib step.
		Map<String, Object>  pluginMap = JacksonUtil.toMap(pluginJson);
		MessagePluginDefine pluginDef = new MessagePluginDefine();
		if(pluginMap.containsKey("externalClass")){
			String externalClass = MapUtil.getString(pluginMap, "externalClass");
			pluginDef.setExternalClass(externalClass);
		}
		pluginDef.setNotifyType(MapUtil.getString(pluginMap, "notifyType"));
		pluginDef.setSubject(MapUtil.getString(pluginMap, "subject"));
		pluginDef.setHtml(MapUtil.getString(pluginMap, "html"));
		pluginDef.setPlainText(MapUtil.getString(pluginMap, "plainText"));
		
		List<UserAssignRule> ruleList = getRulesByMap(pluginMap);
		
		pluginDef.setUsers(ruleList);
		return pluginDef;
	}

	private List<UserAssignRule> getRulesByMap(Map<String, Object> jsonMap) {
		List<UserAssignRule> rules = new ArrayList<>();
		// An absent users key falls back to an empty list; the cast relies on Jackson's untyped
		// mapping, which turns a JSON array into an ArrayList.
		ArrayList<Map<String, Object>>  users = (ArrayList<Map<String, Object>> ) MapUtil.get(jsonMap, "users", null,new ArrayList<Map<String, Object>>());
		
		if (BeanUtils.isEmpty(users)) {
			return rules;
		}
		for (Map<String, Object> obj : users) {
			UserAssignRule rule = UserAssignRuleParser.getUserAssignRuleForMap(obj);
			rules.add(rule);
		}
		return rules;
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		// The DOM element is turned back into text so that JAXB can unmarshal it against the
		// ObjectFactory context.
		String xml = XmlUtil.getXML(element);
		MessagePluginDefine pluginDef = new MessagePluginDefine();
		try {
			Message message = (Message)JAXBUtil.unmarshall(xml, ObjectFactory.class);
			String externalClass = message.getExternalClass();
			// An empty externalClass attribute is skipped, so it keeps its default "".
			if(StringUtil.isNotEmpty(externalClass)){
				pluginDef.setExternalClass(externalClass);
			}
			pluginDef.setNotifyType(message.getNotifyType());
			pluginDef.setSubject(message.getSubject());
			pluginDef.setHtml(message.getHtml());
			pluginDef.setPlainText(message.getPlainText());
			
			// User rules are read from the DOM element by the parser, not from Message's userRule
			// field.
			List<UserAssignRule> list = UserAssignRuleParser.parse(element);
			pluginDef.setUsers(list);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return pluginDef;
	}

	@Override
	public String getTitle() {
		// The title is the SEND_MESSAGE key.
		return AutoTaskType.SEND_MESSAGE.getKey();
	}

}
