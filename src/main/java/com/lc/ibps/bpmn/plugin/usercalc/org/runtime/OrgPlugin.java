/*
 * Resolves the organisations a task should go to and turns them into workflow identities.
 * queryByPluginDef hands the definition to getIdentity, which asks UserCalcPluginUtil for the orgs
 * matching the definition's source. When containsSub is set, it widens that set with each org's
 * children from the injected partyEntityService. It then converts the result into BpmIdentity
 * objects through the base class's converter.
 */
package com.lc.ibps.bpmn.plugin.usercalc.org.runtime;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcPluginUtil;
import com.lc.ibps.bpmn.plugin.usercalc.org.def.OrgPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 组织插件执行。
 */
public class OrgPlugin extends AbstractUserCalcPlugin {

	/**
	 * Injected by Spring; getIdentity calls it only when containsSub is set and at least one org
	 * was found.
	 */
	@Autowired
	protected IPartyEntityService partyEntityService;

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		OrgPluginDefine def = (OrgPluginDefine) pluginDef;
		return getIdentity(def, pluginSession);
	}

	/**
	 * 获取相应的用户组织数据。
	 */
	private List<BpmIdentity> getIdentity(OrgPluginDefine def, BpmUserCalcPluginSession pluginSession) {
		Map<String, Object> vars = pluginSession.getVariables();
		String source = def.getSource();
		boolean containSub = def.isContainsSub();
		List<PartyEntityPo> list = UserCalcPluginUtil.getOrgs(def.getVar(), def.getOrgKey(), def.getNodeId(),
				pluginSession, vars, source);
		List<PartyEntity> rslist = new ArrayList<>();
		if (BeanUtils.isNotEmpty(list)) {
			rslist.addAll(list);
			// Children are looked up per org by alias, and removeAll before addAll keeps each
			// child once by equals; for example, rslist [A, B] with A's children [B, C] becomes
			// [A, B, C].
			if (containSub) {
				for (PartyEntity entity : list) {
					List<PartyEntityPo> children = null;
					APIResult<List<PartyEntityPo>> entitysResult = partyEntityService.findChildren(entity.getAlias(),
							PartyType.ORG.getValue(), true);
					if (entitysResult.isSuccess()) {
						children = entitysResult.getData();
						if (BeanUtils.isNotEmpty(children)) {
							rslist.removeAll(children);
							rslist.addAll(children);
						}
					} else {
						// A failed child lookup aborts the whole calculation instead of returning
						// a partial list.
						throw new BaseException(entitysResult.getCause());
					}

				}
			}

			return getIdentity(rslist);
		} else {
			return Collections.emptyList();
		}
	}

	/**
	 * 将组织实体列表转换为身份列表
	 */
	private List<BpmIdentity> getIdentity(List<PartyEntity> rslist) {
		List<Map<String, String>> gs = new ArrayList<>();
		for (PartyEntity itm : rslist) {
			Map<String, String> rs = new HashMap<>();
			rs.put("id", itm.getId());
			rs.put("name", itm.getName());
			// Every entry carries the fixed type party, with the entity's own identity type as
			// partyType.
			rs.put("type", "party");
			rs.put("partyType", itm.getIdentityType());
			gs.add(rs);
		}

		return getBpmIdentityConverter().convertByMapList(gs);
	}

	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
