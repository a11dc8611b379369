/*
 * Resolves task candidates from the managers of a set of organisations. queryByPluginDef first has
 * UserCalcPluginUtil pick the organisations from the definition's variable, org key, node and
 * source. It then takes one of two paths. For the exact-user extract type it asks the party user
 * service for the users tied to those orgs by the org-manager relation and converts their IDs. For
 * any other extract type it hands the orgs themselves to the identity converter as party entries
 * tagged orgManager.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orgmanager.runtime;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.constant.PartyRelType;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.constant.ExtractType;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcPluginUtil;
import com.lc.ibps.bpmn.plugin.usercalc.orgmanager.def.OrgManagerPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.vo.PartyRelVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

public class OrgManagerPlugin extends AbstractUserCalcPlugin {

	/**
	 * Injected by Spring; only the exact-user path uses it, to query users by org alias.
	 */
	@Autowired
	private IPartyUserService partyUserService;

	public OrgManagerPlugin() {
		super();
	}

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		OrgManagerPluginDefine def = (OrgManagerPluginDefine) pluginDef;
		List<PartyEntityPo> list = UserCalcPluginUtil.getOrgs(def.getVar(), def.getOrgKey(), def.getNodeId(), pluginSession, pluginSession.getVariables(), def.getSource());
		ExtractType extractType = def.getExtract();
		// Only EXACT_EXACT_USER expands orgs into user IDs here; every other extract key returns
		// the orgs as party identities.
		if (extractType.getKey().equals(ExtractType.EXACT_EXACT_USER.getKey())) {
			return getBpmIdentitys(list);
		} else {
			return getIdentity(list);
		}
	}

	/**
	 * 获取BpmIdentitys
	 */
	private List<BpmIdentity> getBpmIdentitys(List<PartyEntityPo> list) {
		List<String> users = new ArrayList<String>();
		List<String> aliases = new ArrayList<String>();
		// Orgs are matched by alias, not ID. An empty org list sends an empty alias list to the
		// service.
		for(PartyEntity entity: list) {
			aliases.add(entity.getAlias());
		}
		PartyRelVo partyRelVo = new PartyRelVo();
		partyRelVo.setAliases(aliases);
		// Relation type ORG_MANAGER combined with party type ORG selects the users who manage
		// these orgs.
		partyRelVo.setPartyRelType(PartyRelType.ORG_MANAGER.key());
		partyRelVo.setPartyType(PartyType.ORG.getValue());
		APIResult<List<DefaultPartyUserPo>> usersResult = partyUserService.findByPartyRelationAlias(partyRelVo);
		if(usersResult.isSuccess()){
			List<DefaultPartyUserPo> userPos = usersResult.getData();
			if (BeanUtils.isNotEmpty(userPos)) {
				// Null rows are skipped and each user ID is kept once, in first-seen order; for
				// example, rows u1, u2, u1 yield [u1, u2].
				for (int i = 0; i < userPos.size(); i++) {
					DefaultPartyUserPo user = userPos.get(i);
					if (BeanUtils.isEmpty(user)) continue;
					String uid = user.getUserId();
					if (!users.contains(uid)) users.add(uid);
				}
			}
			// If the service returns no data, the converter receives an empty list.
			return getBpmIdentityConverter().convertByUserIdList(users);
		}else{
			// A failed call is not swallowed: the service's cause is rethrown as BaseException and
			// ends the calculation.
			throw new BaseException(usersResult.getCause());
		}
	}

	/**
	 * 获取identity
	 */
	private List<BpmIdentity> getIdentity(List<PartyEntityPo> rslist) {
		// Each org becomes one map holding its id and name, type "party" and partyType
		// "orgManager"; convertByMapList builds the identities from these keys.
		List<Map<String, String>> gs = new ArrayList<Map<String, String>>();
		for (PartyEntity itm : rslist) {
			Map<String, String> rs = new HashMap<String, String>();
			rs.put("id", itm.getId());
			rs.put("name", itm.getName());
			rs.put("type", "party");
			rs.put("partyType", "orgManager");
			gs.add(rs);
		}
		return getBpmIdentityConverter().convertByMapList(gs);
	}

	@Override
	public boolean supportRuntimePreView() {
		// Returning true lets this rule be used for runtime preview of candidates.
		return true;
	}

}
