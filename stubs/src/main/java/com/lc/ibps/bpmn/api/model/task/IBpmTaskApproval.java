package com.lc.ibps.bpmn.api.model.task;

/**
 * Stand-in for the engine's approval record.
 */
public interface IBpmTaskApproval {

	String getAuditor();

	String getStatus();
}
