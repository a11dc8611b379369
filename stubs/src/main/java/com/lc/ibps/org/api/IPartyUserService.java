/*
 * Stand-in for the platform's user service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.vo.PartyRelVo;

public interface IPartyUserService {

	APIResult<PartyUserPo> get(String id);

	APIResult<PartyUserPo> getByAccount(String account);

	APIResult<List<DefaultPartyUserPo>> findByUserIdRelation(String userId, String relationKey, String relationParty);

	APIResult<List<DefaultPartyUserPo>> findByPartyRelationAlias(PartyRelVo partyRelVo);

	/**
	 * Parameters path, relationType, grade and strategy.
	 */
	APIResult<List<DefaultPartyUserPo>> findByPartyGradeRel(APIRequest request);

	/**
	 * Parameter paramJson: a JSON object of user attribute to value.
	 */
	APIResult<List<DefaultPartyUserPo>> findByPartyAttrParamJson(APIRequest request);

	/**
	 * The managers of the orgs N levels up, down or equal to the user's.
	 */
	APIResult<List<PartyEntityPo>> findSupOrSubByUserId(String userId, int level, String direction);

	/**
	 * All members of the orgs N levels up, down or equal to the user's.
	 */
	APIResult<List<PartyEmployeePo>> findSupOrSubUserByUserId(String userId, int level, String direction);
}
