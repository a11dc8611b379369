/*
 * Stand-in for the engine's approval record.
 */
package com.lc.ibps.bpmn.api.model.task;

public interface IBpmTaskApproval {

	String getAuditor();

	String getStatus();
}
