/*
 * Stand-in for the engine's extraction of a calculation's result: none, or the users behind it.
 */
package com.lc.ibps.bpmn.api.constant;

import com.fasterxml.jackson.annotation.JsonValue;

public enum ExtractType {
	EXACT_NOEXACT("no"), EXACT_EXACT_USER("extract");

	private final String key;

	ExtractType(String key) {
		this.key = key;
	}

	@JsonValue
	public String getKey() {
		return key;
	}

	/**
	 * An unknown or empty key gives no extraction.
	 */
	public static ExtractType fromKey(String key) {
		for (ExtractType type : values()) {
			if (type.key.equals(key)) {
				return type;
			}
		}
		return EXACT_NOEXACT;
	}
}
