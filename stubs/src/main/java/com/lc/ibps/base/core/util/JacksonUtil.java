/*
 * Stand-in for the platform's Jackson helper: one configured mapper.
 */
package com.lc.ibps.base.core.util;

import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.lc.ibps.base.core.exception.BaseException;

public class JacksonUtil {

	private static final ObjectMapper MAPPER = mapper();

	/**
	 * A new mapper configured like the shared one.
	 */
	public static ObjectMapper mapper() {
		ObjectMapper mapper = new ObjectMapper();
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(SerializationFeature.FAIL_ON_EMPTY_BEANS, false);
		return mapper;
	}

	public static String toJsonString(Object obj) {
		try {
			return MAPPER.writeValueAsString(obj);
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public static <T> T getDTO(String json, Class<T> clazz) {
		try {
			return MAPPER.readValue(json, clazz);
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public static <T> List<T> getDTOList(String json, Class<T> clazz) {
		try {
			return MAPPER.readValue(json, MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	public static Map<String, Object> toMap(String json) {
		try {
			return MAPPER.readValue(json, new TypeReference<Map<String, Object>>() {});
		} catch (Exception e) {
			throw new BaseException(e);
		}
	}

	/**
	 * The value under key: text as it is, an object or array as its JSON; null when absent.
	 */
	public static String getString(String json, String key) {
		JsonNode node = readTree(json);
		JsonNode value = node == null ? null : node.get(key);
		if (value == null || value.isNull()) {
			return null;
		}
		return value.isValueNode() ? value.asText() : value.toString();
	}

	public static boolean isJsonArray(String json) {
		JsonNode node = readTree(json);
		return node != null && node.isArray();
	}

	public static boolean isNotJsonObject(String json) {
		JsonNode node = readTree(json);
		return node == null || !node.isObject();
	}

	private static JsonNode readTree(String json) {
		if (json == null) {
			return null;
		}
		try {
			return MAPPER.readTree(json);
		} catch (Exception e) {
			return null;
		}
	}
}
