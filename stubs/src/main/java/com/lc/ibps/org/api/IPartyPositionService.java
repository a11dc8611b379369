/*
 * Stand-in for the platform's position service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

public interface IPartyPositionService {

	APIResult<PartyPositionPo> get(String id);

	APIResult<List<PartyPositionPo>> findByUserId(String userId);

	APIResult<PartyPositionPo> getMainPostByUserId(String userId);

	APIResult<List<PartyPositionPo>> findByLevelIds(String levelIds);
}
