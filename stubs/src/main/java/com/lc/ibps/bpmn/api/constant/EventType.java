/*
 * Stand-in for the engine's event types that a plugin context binds to.
 */
package com.lc.ibps.bpmn.api.constant;

public enum EventType {
	START_EVENT, AUTO_TASK_EVENT
}
