/*
 * Stand-in for the engine's business object access: the objects of the data file's bo, by code.
 */
package com.lc.ibps.bpmn.api.service;

import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.base.core.data.HostData;

public class DataObjectHandler {

	@Resource
	private HostData hostData;

	@SuppressWarnings("unchecked")
	public DataObjectModel getModelByBoCodeFromContext(String instId, String boCode) {
		Map<String, Object> fields = (Map<String, Object>) hostData.map("bo").get(boCode);
		return fields == null ? null : new DataObjectModel(fields);
	}
}
