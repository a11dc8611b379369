/*
 * Stand-in for the platform's service registry: the services of the data file, each with the
 * keys of the services that run before and after it, in lists of lists.
 */
package com.lc.ibps.common.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.data.HostData;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IServiceService;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;

public class ServiceServiceStub implements IServiceService {

	@Resource
	private HostData hostData;

	@Override
	public APIResult<ServicePo> findRelationServiceByKey(String key) {
		try {
			Map<String, Object> service = find(key);
			APIResult<ServicePo> result = APIResult.success(toService(service));
			result.addVariable("allBeforeServices", related(service, "before"));
			result.addVariable("allAfterServices", related(service, "after"));
			return result;
		} catch (IllegalArgumentException e) {
			// An unknown key: the service's own, or one of a service that runs before or after it.
			return APIResult.failed(e.getMessage());
		}
	}

	@SuppressWarnings("unchecked")
	private List<List<ServicePo>> related(Map<String, Object> service, String kind) {
		List<List<ServicePo>> all = new ArrayList<List<ServicePo>>();
		List<List<String>> keyLists = (List<List<String>>) service.get(kind);
		if (keyLists != null) {
			for (List<String> keys : keyLists) {
				List<ServicePo> services = new ArrayList<ServicePo>();
				for (String key : keys) {
					services.add(toService(find(key)));
				}
				all.add(services);
			}
		}
		return all;
	}

	private Map<String, Object> find(String key) {
		for (Map<String, Object> service : hostData.list("services")) {
			if (key.equals(MapUtil.getString(service, "key"))) {
				return service;
			}
		}
		throw new IllegalArgumentException("service [" + key + "] not found");
	}

	private static ServicePo toService(Map<String, Object> service) {
		ServicePo po = new ServicePo();
		po.setKey(MapUtil.getString(service, "key"));
		po.setName(MapUtil.getString(service, "name"));
		po.setScript(MapUtil.getString(service, "script"));
		return po;
	}
}
