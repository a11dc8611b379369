/*
 * Holds the parsed TaskReminder for the reminder plugin; ReminderPluginContext fills it through
 * setTaskReminder and reads it through getTaskReminder, and it stays null if XML parsing fails.
 */
package com.lc.ibps.bpmn.plugin.task.reminder.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmTaskPluginDefine;
import com.lc.ibps.bpmn.plugin.task.reminder.entity.TaskReminder;

/**
 * 催办插件定义对象。
 *
 */
public class ReminderPluginDefine extends AbstractBpmTaskPluginDefine {

	private TaskReminder taskReminder;

	public TaskReminder getTaskReminder() {
		return taskReminder;
	}

	public void setTaskReminder(TaskReminder taskReminder) {
		this.taskReminder = taskReminder;
	}

}
