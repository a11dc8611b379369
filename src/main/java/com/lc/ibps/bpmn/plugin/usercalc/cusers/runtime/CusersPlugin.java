/*
 * Resolves the users who will handle a task from a plugin definition, picking the lookup by the
 * definition's source: the process starter, the previous or current user, accounts listed in the
 * definition, user ids computed from a process variable, or the last auditor of a given node. Each
 * branch turns user ids into BpmIdentity objects through the inherited identity converter and
 * appends them, so the result keeps the lookup order. A source matching no branch returns an empty
 * list.
 */
package com.lc.ibps.bpmn.plugin.usercalc.cusers.runtime;

import com.lc.ibps.api.org.constant.UserStatus;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcHelper;
import com.lc.ibps.bpmn.plugin.usercalc.cusers.def.CusersPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEmployeeService;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 
 * 运行时 用户计算插件
 * 
 *
 */
public class CusersPlugin extends AbstractUserCalcPlugin {

	/**
	 * Approval-record lookup, used only by the "node" source.
	 */
	@Resource
	private BpmApprovalService bpmApprovalService;

	/**
	 * Employee lookup, used only by the "spec" source.
	 */
	@Autowired
	private IPartyEmployeeService partyEmployeeService;

	@SuppressWarnings("unchecked")
	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		// Stays empty when the source matches no branch or a lookup finds nothing.
		List<BpmIdentity> list = new ArrayList<BpmIdentity>();

		CusersPluginDefine def = (CusersPluginDefine) pluginDef;
		Map<String, Object> vars = pluginSession.getVariables();
		String source = def.getSource();
		// Calling equals on the literal means a null source matches no branch and simply yields
		// the empty list.
		if ("start".equals(source)) {
			String startId = (String) vars.get("startUser");
			BpmIdentity bpmIdentity = getBpmIdentityConverter().convertByUserId(startId);
			list.add(bpmIdentity);
		} else if ("prev".equals(source)) {
			String userId = null;
			// The previous user wins when the key is present; otherwise the current user is used,
			// e.g. variables {curUser=u1} resolve to u1.
			if (vars.containsKey("prevUser")) {
				userId = vars.get("prevUser").toString();
			} else {
				userId = vars.get("curUser").toString();
			}
			BpmIdentity bpmIdentity = getBpmIdentityConverter().convertByUserId(userId);
			list.add(bpmIdentity);
		} else if ("spec".equals(source)) {
			String userKeys = def.getAccount();
			List<PartyEmployeePo> users = null;
			// The account string from the definition is passed through unchanged, and users whose
			// status is deleted are excluded by the query.
			APIResult<List<PartyEmployeePo>> employeeResult = partyEmployeeService.findByAccountsAndNotStatus(userKeys, UserStatus.DELETED.getValue());
			// A failed remote call aborts the calculation with the service's cause instead of
			// returning a partial list.
			if (!employeeResult.isSuccess()) {
				throw new BaseException(employeeResult.getCause());
			}
			users = employeeResult.getData();
			// A null or empty employee list adds no identities.
			if (BeanUtils.isNotEmpty(users)) {

				for (PartyEmployeePo user : users) {
					BpmIdentity bpmIdentity = getBpmIdentityConverter().convertByUserId(user.getId());
					list.add(bpmIdentity);
				}
			}
		} else if ("var".equals(source)) {
			// 从流程变量中获取
			ExecutorVar executorVar = def.getExecutorVar();
			// The helper works out user ids from the variable settings against the session's
			// variables.
			UserCalcHelper uch = new UserCalcHelper();
			List<String> pks = uch.getCalcsPKByExecutor(executorVar, pluginSession);
			for (String pk : pks) {
				BpmIdentity bpmIdentity = getBpmIdentityConverter().convertByUserId(pk);
				list.add(bpmIdentity);
			}
		} else if ("node".equals(source)) {
			String processInstanceId = (String) pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList = bpmApprovalService.findByInstNodeId(processInstanceId, def.getNodeId(), false);
			IBpmTaskApproval taskOpinion = null;
			// Only the most recent approval counts: with three records, index 2 is used; no
			// records add nothing.
			if (taskOpinionList.size() > 0) {
				taskOpinion = taskOpinionList.get(taskOpinionList.size() - 1);
			}
			if (taskOpinion != null) {
				BpmIdentity bpmIdentity = getBpmIdentityConverter().convertByUserId(taskOpinion.getAuditor());
				list.add(bpmIdentity);
			}
		}
		return list;
	}

	@Override
	public boolean supportRuntimePreView() {
		return true;
	}
}
