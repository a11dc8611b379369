/*
 * Stand-in for the platform's service answer: data on success, a cause on failure, and named
 * variables beside the data.
 */
package com.lc.ibps.cloud.entity;

import java.util.HashMap;
import java.util.Map;

public class APIResult<T> {

	private T data;
	private String cause;
	private final Map<String, Object> variables = new HashMap<String, Object>();

	public static <T> APIResult<T> success(T data) {
		APIResult<T> result = new APIResult<T>();
		result.data = data;
		return result;
	}

	public static <T> APIResult<T> failed(String cause) {
		APIResult<T> result = new APIResult<T>();
		result.cause = cause;
		return result;
	}

	public boolean isSuccess() {
		return cause == null;
	}

	public boolean isFailed() {
		return !isSuccess();
	}

	public T getData() {
		return data;
	}

	public String getCause() {
		return cause;
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public void addVariable(String name, Object value) {
		variables.put(name, value);
	}
}
