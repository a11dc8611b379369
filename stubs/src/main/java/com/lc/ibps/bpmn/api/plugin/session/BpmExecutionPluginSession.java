/*
 * Stand-in for the engine's execution plugin session.
 */
package com.lc.ibps.bpmn.api.plugin.session;

import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;

public interface BpmExecutionPluginSession {

	BpmDelegateExecution getBpmDelegateExecution();
}
