/*
 * Computes a task's assignees from user-assignment rules, then keeps only the employees that the
 * party service confirms. Both execute and run pass rules to UserAssignRuleQueryHelper and send
 * its identities through filterUser, which fills a new output list. Non-employee identities pass
 * through unchanged, while employee ones are checked in one remote trans call keyed by a generated
 * id.
 */
package com.lc.ibps.bpmn.plugin.task.userassign.plugin;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleQueryHelper;
import com.lc.ibps.bpmn.plugin.task.userassign.def.UserAssignPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.vo.PartyEntityTransResultVo;
import com.lc.ibps.org.vo.PartyEntityTransVo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 用户查询插件
 */
public class UserQueryPlugin extends AbstractUserCalcPlugin {

	@Override
	public List<BpmIdentity> execute(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		List<BpmIdentity> identitieList = new ArrayList<BpmIdentity>();
		// Rules come only from a UserAssignPluginDefine; any other definition, or no rules, gives
		// an empty list without a query.
		List<UserAssignRule> userAssignRules = getUserAssignRules(pluginDef);
		if (BeanUtils.isEmpty(userAssignRules))
			return identitieList;

		List<BpmIdentity> bpmIdentities = UserAssignRuleQueryHelper.query(userAssignRules, pluginSession);
		filterUser(bpmIdentities, identitieList);
		return identitieList;
	}

	/**
	 * Unlike execute, this skips the emptiness check and passes the given rules straight to the
	 * query helper.
	 */
	@Override
	public List<BpmIdentity> run(BpmUserCalcPluginSession pluginSession, List<UserAssignRule> userAssignRules) {
		List<BpmIdentity> bpmIdentities = UserAssignRuleQueryHelper.query(userAssignRules, pluginSession);

		List<BpmIdentity> identitieList = new ArrayList<BpmIdentity>();
		filterUser(bpmIdentities, identitieList);

		return identitieList;
	}

	/**
	 * Appends to identitieList rather than returning a list. Example: [employee u1, org o1,
	 * employee u2] with executorIds [u2] gives [o1, u2], so non-employees come first and employees
	 * keep their input order.
	 */
	private void filterUser(List<BpmIdentity> bpmIdentities, List<BpmIdentity> identitieList) {
		PartyEntityTransVo trans = new PartyEntityTransVo();
		// The generated id tags this request's single TransVo and is used again to find its result
		// in the response.
		String uid = UniqueIdUtil.getId();
		PartyEntityTransVo.TransVo transVo = new PartyEntityTransVo.TransVo(uid);
		trans.getTrans().add(transVo);
		// Maps each employee id to its type; LinkedHashMap keeps input order, and a repeated id
		// keeps one entry.
		Map<String, String> transUserMap = new LinkedHashMap<String, String>();
		transVo.setTransMap(transUserMap);
		if (BeanUtils.isNotEmpty(bpmIdentities)) {
			List<BpmIdentity> tmpBpmIdentities = new ArrayList<BpmIdentity>();
			for (BpmIdentity identity : bpmIdentities) {
				if (identity == null) {
					continue;
				}
				//员工类型
				if (BeanUtils.isNotEmpty(identity.getType()) && "employee".equals(identity.getType())) {
					transUserMap.put(identity.getId(), identity.getType());
					tmpBpmIdentities.add(identity);
				} else {
					identitieList.add(identity);
				}
			}

			// When there are no employees to check, the remote call is skipped.
			if(BeanUtils.isEmpty(transUserMap)){
				return;
			}
			IPartyEntityService partyEntityService = AppUtil.getBean(IPartyEntityService.class);
			APIResult<PartyEntityTransResultVo> result = partyEntityService.trans(trans);
			// A failed call aborts the whole calculation with a BaseException carrying the
			// service's cause.
			if (result.isFailed()) {
				throw new BaseException(result.getCause());
			}
			PartyEntityTransResultVo resultVo = result.getData();

			PartyEntityTransResultVo.TransResultVo vo = resultVo.getTransResultVo(uid);
			// If the response has no entry for this id, no employee is added.
			if(null != vo) {
				List<String> ids = vo.getExecutorIds();
				for (BpmIdentity identity : tmpBpmIdentities) {
					if (identity == null) {
						continue;
					}
					//员工类型
					if (BeanUtils.isNotEmpty(identity.getType()) && "employee".equals(identity.getType())) {
						// An employee is kept only if its id is among the returned executor ids.
						if (ids.contains(identity.getId())) {
							identitieList.add(identity);
						}
					}
				}
			}
		}
	}

	private List<UserAssignRule> getUserAssignRules(IBpmPluginDefine pluginDef) {
		List<UserAssignRule> userAssignRules = null;
		if (pluginDef instanceof UserAssignPluginDefine) {
			UserAssignPluginDefine assignPluginDef = (UserAssignPluginDefine) pluginDef;
			userAssignRules = assignPluginDef.getRuleList();
		}
		return userAssignRules;
	}

	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		return null;
	}

}
