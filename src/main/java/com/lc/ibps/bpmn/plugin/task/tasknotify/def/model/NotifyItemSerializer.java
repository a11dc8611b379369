/*
 * Writes each NotifyItem as a JSON object with only two keys: msgTypes, taken from
 * getMessageTypes, and userAssignRules, which holds the item's rules after conversion by
 * UserAssignRuleParser.handleMaps.
 */
package com.lc.ibps.bpmn.plugin.task.tasknotify.def.model;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;

import java.io.IOException;

/**
 * 自定义json序列化。
 */
public class NotifyItemSerializer extends JsonSerializer<NotifyItem>{

	@Override
	public void serialize(NotifyItem value, JsonGenerator gen,SerializerProvider serializers) throws IOException {
		gen.writeStartObject();
		
		gen.writeStringField("msgTypes", value.getMessageTypes());
		gen.writeObjectField("userAssignRules", UserAssignRuleParser.handleMaps(value.getUserAssignRules()));
		
		gen.writeEndObject();
	}

}
