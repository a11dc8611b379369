/*
 * Stand-in for the engine's task: its node key and name.
 */
package com.lc.ibps.bpmn.api.model.delegate;

public class BpmDelegateTask {

	private final String taskDefinitionKey;
	private final String name;

	public BpmDelegateTask(String taskDefinitionKey, String name) {
		this.taskDefinitionKey = taskDefinitionKey;
		this.name = name;
	}

	public String getTaskDefinitionKey() {
		return taskDefinitionKey;
	}

	public String getName() {
		return name;
	}
}
