/*
 * Collects, as candidate users, the people who have already approved a running process instance.
 * It reads the instance id from the session variables and loads that instance's approval records
 * through the approval service. It skips records with no auditor or from the start node, then
 * turns each remaining auditor id into an identity.
 */
package com.lc.ibps.bpmn.plugin.usercalc.approver.runtime;

import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.core.util.string.StringValidator;
import com.lc.ibps.bpmn.api.constant.NodeStatus;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 审批人员即流程走过的经过用户插件
 */
public class ApproverPlugin extends AbstractUserCalcPlugin {

	@Resource
	private BpmApprovalService bpmApprovalService;


	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		// The id comes from the "instanceId_" session variable and must be a String, or the cast
		// fails.
		String processInstanceId = (String) pluginSession.getVariables().get("instanceId_");
		//返回对象
		List<BpmIdentity> bpmIdentities =new ArrayList<BpmIdentity>();
		List<IBpmTaskApproval> taskOpinionList=bpmApprovalService.findInstApproves(processInstanceId);
		// With no approvals yet, the result is an empty list, not null.
		if(BeanUtils.isEmpty(taskOpinionList)){
			return bpmIdentities;
		}
		for(IBpmTaskApproval taskOpinion:taskOpinionList){
			//排除开始节点、审批人为空
			if(StringUtil.isEmpty(taskOpinion.getAuditor())||StringValidator.isZeroEmpty(taskOpinion.getAuditor())||NodeStatus.START.getKey().equals(taskOpinion.getStatus())){
				continue;
			}
			BpmIdentity bpmIdentity = this.getBpmIdentityConverter().convertByUserId(taskOpinion.getAuditor());
			// Removing before adding keeps one entry per user, placed at that user's latest
			// approval; this depends on BpmIdentity equality.
			bpmIdentities.remove(bpmIdentity);
			bpmIdentities.add(bpmIdentity);
		}
		return bpmIdentities;
	}
	
	/**
	 * No preview, since the result needs approvals of an existing instance.
	 */
	@Override
	public boolean supportPreView() {
		return false;
	}
}
