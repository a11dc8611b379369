/*
 * Stand-in for the platform's json-lib helper.
 */
package com.lc.ibps.base.core.util.json;

import java.util.Map;

import net.sf.json.JSON;
import net.sf.json.JSONNull;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

public class JsonUtil {

	/**
	 * The value under key as text, or null when it is absent or JSON null.
	 */
	public static String getString(JSONObject json, String key) {
		Object value = json.opt(key);
		return isNull(value) ? null : json.getString(key);
	}

	public static boolean getBoolean(JSONObject json, String key) {
		return json.optBoolean(key);
	}

	public static boolean isEmpty(Object obj) {
		if (isNull(obj)) {
			return true;
		}
		if (obj instanceof JSON) {
			return ((JSON) obj).isEmpty();
		}
		return obj.toString().isEmpty();
	}

	public static boolean isNotJsonObject(String json) {
		try {
			return !(JSONSerializer.toJSON(json) instanceof JSONObject);
		} catch (Exception e) {
			return true;
		}
	}

	/**
	 * Reads a bean with json-lib; classMap names the element class of each list property.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static <T> T getDTO2(String json, Class<T> clazz, Map classMap) {
		return (T) JSONObject.toBean(JSONObject.fromObject(json), clazz, classMap);
	}

	private static boolean isNull(Object value) {
		return value == null || value instanceof JSONNull;
	}
}
