/*
 * Stand-in for the platform's service kinds.
 */
package com.lc.ibps.api.base.constants;

public enum ServiceEnum {
	RESTFUL("restful"), WEBSERVICE("webservice");

	private final String code;

	ServiceEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
