/*
 * Stand-in for the platform's Gson helper.
 */
package com.lc.ibps.base.core.util;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public class GsonUtil {

	private static final Gson GSON = new Gson();

	public static JsonElement toJsonTree(Object obj) {
		return GSON.toJsonTree(obj);
	}

	public static <T> T toBean(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}
}
