package com.lc.ibps.api.base.constants;

/**
 * Stand-in for the platform's parameter value sources.
 */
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
