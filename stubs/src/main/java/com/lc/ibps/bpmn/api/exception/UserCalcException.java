/*
 * Stand-in for the engine's user calculation error.
 */
package com.lc.ibps.bpmn.api.exception;

import com.lc.ibps.base.core.exception.BaseException;

public class UserCalcException extends BaseException {

	private static final long serialVersionUID = 1L;

	public UserCalcException(String message) {
		super(message);
	}
}
