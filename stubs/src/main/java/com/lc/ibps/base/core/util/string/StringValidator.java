/*
 * Stand-in for the platform's string validator.
 */
package com.lc.ibps.base.core.util.string;

public class StringValidator {

	/**
	 * True for an empty value or "0".
	 */
	public static boolean isZeroEmpty(String str) {
		return StringUtil.isEmpty(str) || "0".equals(str);
	}
}
