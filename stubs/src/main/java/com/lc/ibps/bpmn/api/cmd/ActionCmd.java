/*
 * Stand-in for the engine's action command: the business objects of the action, by code.
 */
package com.lc.ibps.bpmn.api.cmd;

import java.util.HashMap;
import java.util.Map;

import com.lc.ibps.base.bo.model.DataObjectModel;

public class ActionCmd {

	private final Map<String, DataObjectModel> boInstDataMap = new HashMap<String, DataObjectModel>();

	public Map<String, DataObjectModel> getBoInstDataMap() {
		return boInstDataMap;
	}

	/**
	 * The business objects as plain maps of their field values.
	 */
	public Map<String, Object> getBoInstMap() {
		Map<String, Object> map = new HashMap<String, Object>();
		for (Map.Entry<String, DataObjectModel> entry : boInstDataMap.entrySet()) {
			map.put(entry.getKey(), entry.getValue().getData());
		}
		return map;
	}
}
