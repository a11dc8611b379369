/*
 * Stand-in for the platform's service runner: runs the before services, the service and the after
 * services, each a Groovy script over the params, and answers the service's result as text. The
 * before and after services run only when executeEvent is true; one that fails is passed over when
 * ignoreException is true.
 */
package com.lc.ibps.common.utils;

import java.util.List;
import java.util.Map;

import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;

public class ServiceUtils {

	public static String executeForString(String type, List<List<ServicePo>> allBeforeServices, ServicePo service,
			List<List<ServicePo>> allAfterServices, Map<String, Object> params, boolean executeEvent, boolean ignoreException) {
		GroovyScriptEngine engine = AppUtil.getBean(GroovyScriptEngine.class);
		if (executeEvent) {
			runAll(engine, allBeforeServices, params, ignoreException);
		}
		String result = engine.executeString(service.getScript(), params);
		if (executeEvent) {
			runAll(engine, allAfterServices, params, ignoreException);
		}
		return result;
	}

	private static void runAll(GroovyScriptEngine engine, List<List<ServicePo>> allServices, Map<String, Object> params, boolean ignoreException) {
		for (List<ServicePo> services : allServices) {
			for (ServicePo service : services) {
				try {
					engine.execute(service.getScript(), params);
				} catch (RuntimeException e) {
					if (!ignoreException) {
						throw e;
					}
				}
			}
		}
	}
}
