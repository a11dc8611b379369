/*
 * Stand-in for the platform's service request: named parameters.
 */
package com.lc.ibps.cloud.entity;

import java.util.HashMap;
import java.util.Map;

public class APIRequest {

	private final Map<String, Object> parameters = new HashMap<String, Object>();

	public void addParameters(String name, Object value) {
		parameters.put(name, value);
	}

	public String getParameter(String name) {
		Object value = parameters.get(name);
		return value == null ? null : value.toString();
	}
}
