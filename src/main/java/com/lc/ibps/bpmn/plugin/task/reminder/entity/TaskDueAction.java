/*
 * Lists the actions taken when a task is overdue, each bound to a lowercase hyphenated XML value;
 * TaskReminderType returns NO_ACTION when its dueAction attribute is unset.
 */
package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 *	任务超时处理动作
 */
@XmlType(name = "taskDueAction")
@XmlEnum
public enum TaskDueAction {
	/**
	 * 无动作
	 */
	@XmlEnumValue("no-action")
	NO_ACTION("no-action"),
	/**
	 * 自动到下一个节点
	 */
	@XmlEnumValue("auto-next")
	AUTO_NEXT("auto-next"),
	/**
	 * 结束流程
	 */
	@XmlEnumValue("end-process")
	END_PROCESS("end-process"),
	/**
	 * 调用脚本
	 */
	@XmlEnumValue("call-method")
	CALL_METHOD("call-method");
	private final String value;

	TaskDueAction(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches exactly: "auto-next" gives AUTO_NEXT, while "AUTO_NEXT" or null throws
	 * IllegalArgumentException.
	 */
	public static TaskDueAction fromValue(String v) {
		for (TaskDueAction c : TaskDueAction.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
