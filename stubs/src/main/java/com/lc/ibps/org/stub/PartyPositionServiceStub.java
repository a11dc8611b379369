/*
 * Stand-in for the platform's position service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyPositionService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

public class PartyPositionServiceStub implements IPartyPositionService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<PartyPositionPo> get(String id) {
		List<PartyPositionPo> positions = positions("id", Collections.singleton(id));
		return positions.isEmpty() ? OrgDirectory.<PartyPositionPo>notFound("position", id) : APIResult.success(positions.get(0));
	}

	@Override
	public APIResult<List<PartyPositionPo>> findByUserId(String userId) {
		Map<String, Object> user = orgDirectory.user(userId);
		return user == null ? OrgDirectory.<List<PartyPositionPo>>notFound("user", userId)
				: APIResult.success(positions("id", orgDirectory.ids(user, "positions")));
	}

	/**
	 * The user's main position, or no data when the user has none.
	 */
	@Override
	public APIResult<PartyPositionPo> getMainPostByUserId(String userId) {
		Map<String, Object> user = orgDirectory.user(userId);
		if (user == null) {
			return OrgDirectory.notFound("user", userId);
		}
		List<PartyPositionPo> positions = positions("id", Collections.singleton(MapUtil.getString(user, "mainPosition")));
		return APIResult.success(positions.isEmpty() ? null : positions.get(0));
	}

	@Override
	public APIResult<List<PartyPositionPo>> findByLevelIds(String levelIds) {
		return APIResult.success(positions("levelId", OrgDirectory.split(levelIds)));
	}

	private List<PartyPositionPo> positions(String key, Collection<String> values) {
		List<PartyPositionPo> positions = new ArrayList<PartyPositionPo>();
		for (PartyEntityPo position : orgDirectory.parties("position", key, values)) {
			positions.add((PartyPositionPo) position);
		}
		return positions;
	}
}
