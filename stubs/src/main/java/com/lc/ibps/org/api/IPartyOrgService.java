/*
 * Stand-in for the platform's org service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.vo.IdKeyVo;

public interface IPartyOrgService {

	APIResult<List<PartyOrgPo>> findByUserId(String userId);

	APIResult<List<PartyOrgPo>> findByUserIdsVo(IdKeyVo idKeyVo);

	APIResult<List<PartyOrgPo>> findByLevelIds(String levelIds);
}
