package com.lc.ibps.api.base.constants;

/**
 * Stand-in for the platform's service kinds.
 */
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
