/*
 * The stand-ins' data: one JSON file, named by the property bpmn.data, that holds the directory,
 * the approvals, the business objects, the services and the flow's variables.
 */
package com.lc.ibps.base.core.data;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Value;

import com.fasterxml.jackson.core.type.TypeReference;
import com.lc.ibps.base.core.util.JacksonUtil;

public class HostData {

	@Value("${bpmn.data}")
	private String path;

	private Map<String, Object> data;

	@PostConstruct
	public void load() throws IOException {
		data = JacksonUtil.mapper().readValue(new File(path), new TypeReference<Map<String, Object>>() {});
	}

	/**
	 * The records under key, or none.
	 */
	@SuppressWarnings("unchecked")
	public List<Map<String, Object>> list(String key) {
		Object value = data.get(key);
		return value == null ? new ArrayList<Map<String, Object>>() : (List<Map<String, Object>>) value;
	}

	/**
	 * The object under key, or an empty one.
	 */
	@SuppressWarnings("unchecked")
	public Map<String, Object> map(String key) {
		Object value = data.get(key);
		return value == null ? new HashMap<String, Object>() : (Map<String, Object>) value;
	}
}
