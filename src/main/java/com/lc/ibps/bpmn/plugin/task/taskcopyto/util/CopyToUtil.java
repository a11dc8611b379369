/*
 * Builds JSON for task copy-to plugin settings in two ways: a json-lib JsonConfig setup for
 * NotifyItem lists, and a Jackson round trip for a whole TaskCopyToPluginDefine. Both depend on
 * getRules, which gathers the user assignment rules from the notify items, and both output the
 * message types under the key msgTypes.
 */
package com.lc.ibps.bpmn.plugin.task.taskcopyto.util;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;
import com.lc.ibps.bpmn.plugin.task.taskcopyto.def.TaskCopyToPluginDefine;
import com.lc.ibps.bpmn.plugin.task.tasknotify.def.model.NotifyItem;
import com.lc.ibps.bpmn.plugin.task.tasknotify.def.model.NotifyItemSerializer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JsonConfig;
import net.sf.json.processors.PropertyNameProcessor;

public class CopyToUtil {

	/**
	 * 获取消息通知配置的用户规则。
	 */
	public static List<UserAssignRule> getRules(List<NotifyItem> notifyItems){
		// A fresh list is returned when BeanUtils.isEmpty reports the input empty, so callers
		// always get a list they can add to.
		List<UserAssignRule> list=new ArrayList<UserAssignRule>();
		if(BeanUtils.isEmpty(notifyItems)){
			return list;
		}
		for(NotifyItem item:notifyItems){
			// Rules are concatenated in item order, and duplicates are kept.
			list.addAll(item.getUserAssignRules());
		}
		return list;
	}
	
	public static void getJsonConfig(JsonConfig config,List<NotifyItem> list){
		config.setAllowNonStringKeys(true);
		// The rule handling is registered from the rules of all items in list.
		UserAssignRuleParser.handJsonConfig(config, CopyToUtil.getRules(list));

		//处理字段。
		config.registerPropertyExclusions(NotifyItem.class, new String[]{"msgTypes"});
		PropertyNameProcessor processor=new PropertyNameProcessor(){
			@Override
			public String processPropertyName(Class cls, String property) {
				// Only NotifyItem's messageTypes property is renamed, so it is written under the
				// key msgTypes, the same key NotifyItemSerializer writes.
				if(NotifyItem.class==cls && "messageTypes".equals(property)){
					return "msgTypes";
				}
				return property;
			}
		};
		config.registerJsonPropertyNameProcessor(NotifyItem.class, processor);
	}
	
	/**
	 * Round-trips def through Jackson, with NotifyItemSerializer, into a map and adds pluginType. If
	 * parsing fails, the error is printed and the result holds only pluginType.
	 */
	public static String getJsonString(TaskCopyToPluginDefine def){
	  	ObjectMapper mapper = JacksonUtil.mapper();
		SimpleModule module = new SimpleModule();
		module.addSerializer(NotifyItem.class, new NotifyItemSerializer());
		mapper.registerModule(module);
	   
	    Map<String, Object> defMap = null;
		try {
			// Writing def out and reading it back gives a plain Map of its JSON form, with each
			// NotifyItem in the shape the serializer produces.
			defMap = mapper.readValue(mapper.writeValueAsString(def), Map.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// If parsing fails, defMap stays null, so it is replaced here, as is an empty map.
		if(BeanUtils.isEmpty(defMap)) {
			defMap = new HashMap<>();
		}
		// def must implement IPluginParser, or the cast throws ClassCastException; any existing
		// pluginType entry is overwritten.
		defMap.put("pluginType", ((IPluginParser)def).getType());
		return JacksonUtil.toJsonString(defMap);
	}
	
}
