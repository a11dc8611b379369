/*
 * Stand-in for the platform's role service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyRoleService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

public class PartyRoleServiceStub implements IPartyRoleService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<List<DefaultPartyRolePo>> findByUserId(String userId) {
		Map<String, Object> user = orgDirectory.user(userId);
		if (user == null) {
			return OrgDirectory.notFound("user", userId);
		}
		List<DefaultPartyRolePo> roles = new ArrayList<DefaultPartyRolePo>();
		for (PartyEntityPo role : orgDirectory.partiesOfUser(user, "role")) {
			roles.add((DefaultPartyRolePo) role);
		}
		return APIResult.success(roles);
	}
}
