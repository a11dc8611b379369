/*
 * Stand-in for the platform's map helper. A nested map or list is read as its JSON text.
 */
package com.lc.ibps.base.core.util;

import java.util.Collection;
import java.util.Map;

public class MapUtil {

	public static String getString(Map<String, ?> map, String key) {
		Object value = map.get(key);
		if (value == null) {
			return null;
		}
		if (value instanceof Map || value instanceof Collection) {
			return JacksonUtil.toJsonString(value);
		}
		return value.toString();
	}

	public static Boolean getBoolean(Map<String, ?> map, String key) {
		Object value = map.get(key);
		if (value instanceof Boolean) {
			return (Boolean) value;
		}
		return value != null && Boolean.parseBoolean(value.toString());
	}

	/**
	 * The value under key, or defaultValue when it is absent.
	 */
	@SuppressWarnings("unchecked")
	public static <T> T get(Map<String, ?> map, String key, Class<T> clazz, T defaultValue) {
		Object value = map.get(key);
		return value == null ? defaultValue : (T) value;
	}
}
