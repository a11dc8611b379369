/*
 * Stand-in for the platform's party service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.vo.IdKeyVo;
import com.lc.ibps.org.vo.PartyEntityTransResultVo;
import com.lc.ibps.org.vo.PartyEntityTransVo;

public class PartyEntityServiceStub implements IPartyEntityService {

	private static final String[] PARTY_TYPES = { "org", "position", "role", "group" };

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<List<PartyEntityPo>> findByUserIdPartyType(String userId, String partyType) {
		Map<String, Object> user = orgDirectory.user(userId);
		return user == null ? OrgDirectory.<List<PartyEntityPo>>notFound("user", userId)
				: APIResult.success(orgDirectory.partiesOfUser(user, partyType));
	}

	@Override
	public APIResult<List<PartyEntityPo>> findByIds(IdKeyVo idKeyVo) {
		List<PartyEntityPo> parties = new ArrayList<PartyEntityPo>();
		for (String partyType : PARTY_TYPES) {
			parties.addAll(orgDirectory.parties(partyType, "id", idKeyVo.getIds()));
		}
		return APIResult.success(parties);
	}

	@Override
	public APIResult<List<PartyEntityPo>> findByAliasPartyType(IdKeyVo idKeyVo) {
		return APIResult.success(orgDirectory.parties(idKeyVo.getPartyType(), "alias", idKeyVo.getKeys()));
	}

	/**
	 * The orgs below the org of that alias: all of them when recursive, else its children.
	 */
	@Override
	public APIResult<List<PartyEntityPo>> findChildren(String alias, String partyType, boolean recursive) {
		Map<String, Object> parent = orgDirectory.find(partyType + "s", "alias", alias);
		if (parent == null) {
			return OrgDirectory.notFound(partyType, alias);
		}
		List<PartyEntityPo> children = new ArrayList<PartyEntityPo>();
		for (Map<String, Object> child : orgDirectory.descendants(parent, recursive ? 0 : 1)) {
			children.add(orgDirectory.toParty(partyType, child));
		}
		return APIResult.success(children);
	}

	/**
	 * Confirms the employees of each request that the directory holds and that are not deleted.
	 */
	@Override
	public APIResult<PartyEntityTransResultVo> trans(PartyEntityTransVo trans) {
		PartyEntityTransResultVo result = new PartyEntityTransResultVo();
		for (PartyEntityTransVo.TransVo transVo : trans.getTrans()) {
			List<String> confirmed = new ArrayList<String>();
			for (Map.Entry<String, String> entry : transVo.getTransMap().entrySet()) {
				Map<String, Object> user = orgDirectory.user(entry.getKey());
				if ("employee".equals(entry.getValue()) && user != null && !"deleted".equals(MapUtil.getString(user, "status"))) {
					confirmed.add(entry.getKey());
				}
			}
			result.getResults().add(new PartyEntityTransResultVo.TransResultVo(transVo.getUid(), confirmed));
		}
		return APIResult.success(result);
	}
}
