package com.lc.ibps.base.service.api.handler;

import com.lc.ibps.base.service.api.model.InvokeCmd;
import com.lc.ibps.base.service.api.model.InvokeResult;

/**
 * Stand-in for the platform's SOAP 1.1 client.
 */
public class ServiceClient {

	public InvokeResult invoke(InvokeCmd cmd) {
		throw new UnsupportedOperationException("TODO");
	}
}
