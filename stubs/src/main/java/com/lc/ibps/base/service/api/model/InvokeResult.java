/*
 * Stand-in for the platform's web service answer: a fault, nothing, one object or a list.
 */
package com.lc.ibps.base.service.api.model;

import java.util.List;

public class InvokeResult {

	private Exception exception;
	private Object object;
	private List<Object> list;

	public static InvokeResult fault(Exception exception) {
		InvokeResult result = new InvokeResult();
		result.exception = exception;
		return result;
	}

	public static InvokeResult of(Object object, List<Object> list) {
		InvokeResult result = new InvokeResult();
		result.object = object;
		result.list = list;
		return result;
	}

	public boolean isFault() {
		return exception != null;
	}

	public Exception getException() {
		return exception;
	}

	public boolean isVoid() {
		return !isFault() && object == null && list == null;
	}

	public boolean isList() {
		return list != null;
	}

	public List<Object> getList() {
		return list;
	}

	public Object getObject() {
		return object;
	}
}
