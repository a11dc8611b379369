/*
 * Stand-in for the platform's business object instance: its field values by name.
 */
package com.lc.ibps.base.bo.model;

import java.util.HashMap;
import java.util.Map;

public class DataObjectModel {

	private final Map<String, Object> data = new HashMap<String, Object>();

	public DataObjectModel(Map<String, Object> data) {
		this.data.putAll(data);
	}

	@SuppressWarnings("unchecked")
	public <T> T get(String name) {
		return (T) data.get(name);
	}

	public Map<String, Object> getData() {
		return data;
	}
}
