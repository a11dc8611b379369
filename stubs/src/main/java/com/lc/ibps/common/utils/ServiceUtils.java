package com.lc.ibps.common.utils;

import java.util.List;
import java.util.Map;

import com.lc.ibps.common.serv.persistence.entity.ServicePo;

/**
 * Stand-in for the platform's service runner: runs the before services, the service and the after
 * services, each a Groovy script over the params, and answers the service's result as text.
 */
public class ServiceUtils {

	public static String executeForString(String type, List<List<ServicePo>> allBeforeServices, ServicePo service,
			List<List<ServicePo>> allAfterServices, Map<String, Object> params, boolean executeEvent, boolean ignoreException) {
		throw new UnsupportedOperationException("TODO");
	}
}
