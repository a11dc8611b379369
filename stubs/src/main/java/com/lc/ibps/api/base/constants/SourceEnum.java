/*
 * Stand-in for the platform's parameter value sources.
 */
package com.lc.ibps.api.base.constants;

public enum SourceEnum {
	FIXED("fixed"), VAR("var"), SCRIPT("script");

	private final String code;

	SourceEnum(String code) {
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
