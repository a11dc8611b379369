/*
 * Stand-in for the platform's service registry.
 */
package com.lc.ibps.common.api;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;

public interface IServiceService {

	/**
	 * The service under key, with the variables allBeforeServices and allAfterServices: lists of
	 * lists of the services that run around it.
	 */
	APIResult<ServicePo> findRelationServiceByKey(String key);
}
