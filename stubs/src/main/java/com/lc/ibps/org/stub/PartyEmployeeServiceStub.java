/*
 * Stand-in for the platform's employee service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEmployeeService;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

public class PartyEmployeeServiceStub implements IPartyEmployeeService {

	@Resource
	private OrgDirectory orgDirectory;

	/**
	 * The users of the comma-separated accounts whose status is not the given one.
	 */
	@Override
	public APIResult<List<PartyEmployeePo>> findByAccountsAndNotStatus(String accounts, String status) {
		List<String> wanted = OrgDirectory.split(accounts);
		List<PartyEmployeePo> employees = new ArrayList<PartyEmployeePo>();
		for (Map<String, Object> user : orgDirectory.users()) {
			if (wanted.contains(MapUtil.getString(user, "account")) && !status.equals(MapUtil.getString(user, "status"))) {
				employees.add(new PartyEmployeePo(MapUtil.getString(user, "id"), MapUtil.getString(user, "account"), MapUtil.getString(user, "name")));
			}
		}
		return APIResult.success(employees);
	}
}
