/*
 * Stand-in for the engine's execution: an id, the instance and node it runs in, and its variables.
 */
package com.lc.ibps.bpmn.api.model.delegate;

import java.util.HashMap;
import java.util.Map;

public class BpmDelegateExecution {

	private final String id;
	private final String bpmnInstId;
	private final String nodeId;
	private final Map<String, Object> variables = new HashMap<String, Object>();

	public BpmDelegateExecution(String id, String bpmnInstId, String nodeId, Map<String, Object> variables) {
		this.id = id;
		this.bpmnInstId = bpmnInstId;
		this.nodeId = nodeId;
		this.variables.putAll(variables);
	}

	public String getId() {
		return id;
	}

	public String getBpmnInstId() {
		return bpmnInstId;
	}

	public String getNodeId() {
		return nodeId;
	}

	/**
	 * A copy of the variables, as the engine hands out.
	 */
	public Map<String, Object> getVariables() {
		return new HashMap<String, Object>(variables);
	}

	public Object getVariable(String name) {
		return variables.get(name);
	}

	public String getVariableString(String name) {
		Object value = variables.get(name);
		return value == null ? null : value.toString();
	}

	public void setVariable(String name, Object value) {
		variables.put(name, value);
	}
}
