/*
 * Stand-in for the platform's org service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyOrgService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.vo.IdKeyVo;

public class PartyOrgServiceStub implements IPartyOrgService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<List<PartyOrgPo>> findByUserId(String userId) {
		IdKeyVo idKeyVo = new IdKeyVo();
		idKeyVo.getIds().add(userId);
		return findByUserIdsVo(idKeyVo);
	}

	/**
	 * The orgs of the users, without repeats; an unknown user fails the lookup.
	 */
	@Override
	public APIResult<List<PartyOrgPo>> findByUserIdsVo(IdKeyVo idKeyVo) {
		List<PartyOrgPo> orgs = new ArrayList<PartyOrgPo>();
		for (String userId : idKeyVo.getIds()) {
			Map<String, Object> user = orgDirectory.user(userId);
			if (user == null) {
				return OrgDirectory.notFound("user", userId);
			}
			for (PartyEntityPo org : orgDirectory.partiesOfUser(user, "org")) {
				if (!orgs.contains(org)) {
					orgs.add((PartyOrgPo) org);
				}
			}
		}
		return APIResult.success(orgs);
	}

	@Override
	public APIResult<List<PartyOrgPo>> findByLevelIds(String levelIds) {
		List<PartyOrgPo> orgs = new ArrayList<PartyOrgPo>();
		for (PartyEntityPo org : orgDirectory.parties("org", "levelId", OrgDirectory.split(levelIds))) {
			orgs.add((PartyOrgPo) org);
		}
		return APIResult.success(orgs);
	}
}
