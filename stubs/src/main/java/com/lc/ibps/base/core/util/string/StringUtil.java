/*
 * Stand-in for the platform's string helper.
 */
package com.lc.ibps.base.core.util.string;

import java.util.Collection;

public class StringUtil {

	public static boolean isEmpty(String str) {
		return str == null || str.isEmpty();
	}

	public static boolean isNotEmpty(String str) {
		return !isEmpty(str);
	}

	public static boolean isBlank(String str) {
		return str == null || str.trim().isEmpty();
	}

	public static String join(Collection<String> items, String separator) {
		return String.join(separator, items);
	}
}
