/*
 * Stand-in for the platform's organization engine, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.engine.IPartyEngine;
import com.lc.ibps.api.org.service.IPartyUserService;
import com.lc.ibps.base.core.util.JacksonUtil;

public class PartyEngineStub implements IPartyEngine, IPartyUserService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public IPartyUserService getPartyUserService() {
		return this;
	}

	/**
	 * The users with an org whose attributes match the filter.
	 */
	@Override
	public List<User> findByPartyAttrParam(String json) {
		Map<String, Object> filter = JacksonUtil.toMap(json);
		List<User> users = new ArrayList<User>();
		for (Map<String, Object> user : orgDirectory.users()) {
			for (String orgId : orgDirectory.ids(user, "orgs")) {
				if (orgDirectory.matches(orgDirectory.find("orgs", "id", orgId), filter)) {
					users.add(OrgDirectory.toUser(user));
					break;
				}
			}
		}
		return users;
	}
}
