package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for timeType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="timeType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="worktime"/>
 *     &lt;enumeration value="caltime"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "timeType")
@XmlEnum
public enum TimeType {

	@XmlEnumValue("worktime")
	WORKTIME("worktime"),
	@XmlEnumValue("caltime")
	CALTIME("caltime");
	private final String value;

	TimeType(String v) {
		value = v;
	}

	public String value() {
		return value;
	}

	/**
	 * Matches the XML value exactly, case included: caltime gives CALTIME, while CALTIME throws.
	 */
	public static TimeType fromValue(String v) {
		for (TimeType c : TimeType.values()) {
			if (c.value.equals(v)) {
				return c;
			}
		}
		// Null or unknown input throws IllegalArgumentException carrying the value.
		throw new IllegalArgumentException(v);
	}

}
