/*
 * Stand-in for the platform's party service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.vo.IdKeyVo;
import com.lc.ibps.org.vo.PartyEntityTransResultVo;
import com.lc.ibps.org.vo.PartyEntityTransVo;

public interface IPartyEntityService {

	APIResult<List<PartyEntityPo>> findByUserIdPartyType(String userId, String partyType);

	APIResult<List<PartyEntityPo>> findByIds(IdKeyVo idKeyVo);

	APIResult<List<PartyEntityPo>> findByAliasPartyType(IdKeyVo idKeyVo);

	APIResult<List<PartyEntityPo>> findChildren(String alias, String partyType, boolean recursive);

	APIResult<PartyEntityTransResultVo> trans(PartyEntityTransVo trans);
}
