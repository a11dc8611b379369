/*
 * Stand-in for the platform's user group service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyGroupService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.vo.IdKeyVo;

public class PartyGroupServiceStub implements IPartyGroupService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<List<PartyGroupPo>> findGroupByUserId(String userId) {
		Map<String, Object> user = orgDirectory.user(userId);
		return user == null ? OrgDirectory.<List<PartyGroupPo>>notFound("user", userId)
				: APIResult.success(groups("id", orgDirectory.ids(user, "groups")));
	}

	@Override
	public APIResult<List<PartyGroupPo>> findByIds(IdKeyVo idKeyVo) {
		return APIResult.success(groups("id", idKeyVo.getIds()));
	}

	@Override
	public APIResult<PartyGroupPo> getByKey(String key) {
		List<PartyGroupPo> groups = groups("key", Collections.singleton(key));
		return groups.isEmpty() ? OrgDirectory.<PartyGroupPo>notFound("group", key) : APIResult.success(groups.get(0));
	}

	private List<PartyGroupPo> groups(String key, Collection<String> values) {
		List<PartyGroupPo> groups = new ArrayList<PartyGroupPo>();
		for (PartyEntityPo group : orgDirectory.parties("group", key, values)) {
			groups.add((PartyGroupPo) group);
		}
		return groups;
	}
}
