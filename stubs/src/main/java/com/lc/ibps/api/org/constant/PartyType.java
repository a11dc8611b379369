/*
 * Stand-in for the platform's party types.
 */
package com.lc.ibps.api.org.constant;

public enum PartyType {
	ORG("org"), POSITION("position"), ROLE("role"), GROUP("group");

	private final String value;

	PartyType(String value) {
		this.value = value;
	}

	public String getValue() {
		return value;
	}
}
