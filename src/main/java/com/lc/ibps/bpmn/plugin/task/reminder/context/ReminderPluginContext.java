/*
 * Converts the task reminder plugin's settings between XML, JSON and a ReminderPluginDefine that
 * wraps a TaskReminder. Each of the three parse methods builds a new define, from JSON read by
 * Gson, from JSON read by Jackson, or from an XML element unmarshalled by JAXB. getPluginXml and
 * getJson read the result back through getTaskReminder, which treats a reminder with no items as
 * absent.
 */
package com.lc.ibps.bpmn.plugin.task.reminder.context;

import com.google.gson.JsonElement;
import com.lc.ibps.base.core.util.GsonUtil;
import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.constant.EventType;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmTaskPluginContext;
import com.lc.ibps.bpmn.plugin.task.reminder.def.ReminderPluginDefine;
import com.lc.ibps.bpmn.plugin.task.reminder.entity.ObjectFactory;
import com.lc.ibps.bpmn.plugin.task.reminder.entity.TaskReminder;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Element;

public class ReminderPluginContext extends AbstractBpmTaskPluginContext {
	protected Logger logger = LoggerFactory.getLogger(ReminderPluginContext.class);

	@Override
	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return null;
	}

	@Override
	public String getPluginXml() {
		try {
			TaskReminder taskReminder = getTaskReminder();
			if (taskReminder == null) {
				// Gives the same empty string that is returned when marshalling throws below.
				return "";
			}
			return JAXBUtil.marshall(taskReminder, TaskReminder.class);
		} catch (Exception e) {
			logger.error("获取催办插件失败");
			e.printStackTrace();
		}
		return "";
	}
	
	@Override
	public String getJson() {
		TaskReminder taskReminder = getTaskReminder();
		if(taskReminder != null){
			JsonElement jsonElement = GsonUtil.toJsonTree(taskReminder);			
			return jsonElement.toString();
		}
		// Unlike getPluginXml, a missing reminder gives null here, not an empty string.
		return null;
	}
	
	/**
	 * Casts the stored define, so it must be a ReminderPluginDefine; a null reminder or one with
	 * zero items returns null.
	 */
	public TaskReminder getTaskReminder() {
		ReminderPluginDefine def = (ReminderPluginDefine) this.getBpmPluginDefine();
		TaskReminder taskReminder = def.getTaskReminder();
		if (taskReminder == null || taskReminder.getItem() == null || taskReminder.getItem().size() <= 0) {
			return null;
		}

		return taskReminder;
	}

	@Override
	protected IBpmPluginDefine parseJson(String pluginJson) {
		ReminderPluginDefine reminderPluginDef = new ReminderPluginDefine();
		TaskReminder taskReminder = GsonUtil.toBean(pluginJson, TaskReminder.class);
		reminderPluginDef.setTaskReminder(taskReminder);
		return reminderPluginDef;
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		String xml = XmlUtil.getXML(element);
		ReminderPluginDefine reminderPluginDef = new ReminderPluginDefine();
		TaskReminder taskReminder = null;
		try {
			// The root element must be taskReminder for the cast to succeed; if unmarshalling
			// throws, the define keeps a null reminder, which getTaskReminder later reports as
			// absent.
			taskReminder = (TaskReminder) JAXBUtil.unmarshall(xml, ObjectFactory.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
		reminderPluginDef.setTaskReminder(taskReminder);
		return reminderPluginDef;
	}

	@Override
	public List<EventType> getEventTypeList() {
		return null;
	}

	@Override
	public String getTitle() {
		return "催办";
	}
	
	@Override
	protected IBpmPluginDefine parsePlugin(String pluginJson) {
		ReminderPluginDefine reminderPluginDef = new ReminderPluginDefine();
		// Builds the same kind of define as parseJson, but the JSON is read with Jackson instead
		// of Gson.
		TaskReminder taskReminder = JacksonUtil.getDTO(pluginJson, TaskReminder.class);
		reminderPluginDef.setTaskReminder(taskReminder);
		return reminderPluginDef;
	}
}
