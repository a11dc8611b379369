/*
 * Stand-in for the platform's user group service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.vo.IdKeyVo;

public interface IPartyGroupService {

	APIResult<List<PartyGroupPo>> findGroupByUserId(String userId);

	APIResult<List<PartyGroupPo>> findByIds(IdKeyVo idKeyVo);

	APIResult<PartyGroupPo> getByKey(String key);
}
