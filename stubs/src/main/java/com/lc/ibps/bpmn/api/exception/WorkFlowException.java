/*
 * Stand-in for the engine's workflow error.
 */
package com.lc.ibps.bpmn.api.exception;

import com.lc.ibps.base.core.exception.BaseException;

public class WorkFlowException extends BaseException {

	private static final long serialVersionUID = 1L;

	public WorkFlowException(String message, Throwable cause) {
		super(message, cause);
	}
}
