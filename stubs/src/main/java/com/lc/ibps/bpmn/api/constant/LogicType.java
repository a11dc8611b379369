/*
 * Stand-in for the engine's logic between user calculations: or adds, and keeps the common
 * identities, not removes.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonValue;

public enum LogicType {
	OR("or"), AND("and"), NOT("not");

	private final String key;

	LogicType(String key) {
		this.key = key;
	}

	@JsonValue
	public String getKey() {
		return key;
	}

	/**
	 * An unknown or empty key gives OR.
	 */
	public static LogicType fromKey(String key) {
		for (LogicType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return OR;
	}
}
