/*
 * Maps the XML attribute values create and complete to enum constants; fromValue finds them by
 * exact, case-sensitive match.
 */
package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "nodeEvent")
@XmlEnum
public enum NodeEvent {
	/**
	 * 在节点创建时间
	 */
	@XmlEnumValue("create")
	CREATE("create"),
	/**
	 * 在节点完成时间
	 */
	@XmlEnumValue("complete")
	COMPLETE("complete");
	private final String value;

	NodeEvent(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * A null or unknown string matches nothing, since equals is false for both, so either ends in
	 * IllegalArgumentException.
	 */
	public static NodeEvent fromValue(String v) {
		for (NodeEvent c : NodeEvent.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		throw new IllegalArgumentException(v);
	}

}
