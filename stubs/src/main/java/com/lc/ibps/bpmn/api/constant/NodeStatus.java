/*
 * Stand-in for the engine's approval statuses; only the start status is read.
 */
package com.lc.ibps.bpmn.api.constant;

public enum NodeStatus {
	START("start");

	private final String key;

	NodeStatus(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
