/*
 * Stand-in for the engine's auto task types.
 */
package com.lc.ibps.bpmn.api.constant;

public enum AutoTaskType {
	SERVICE("service"), SEND_MESSAGE("message");

	private final String key;

	AutoTaskType(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
