/*
 * Resolves the executors of a task from the approval history of another node in the same process
 * instance. It reads the instance id from the session variables, loads the approval records of the
 * configured node through BpmApprovalService, and converts the auditor of the last record into a
 * BpmIdentity. The result holds either no identity or exactly one.
 */
package com.lc.ibps.bpmn.plugin.usercalc.samenode.runtime;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.samenode.def.SameNodePluginDefine;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

/**
 * 相同节点执行人组件对象。
 */
public class SameNodePlugin extends AbstractUserCalcPlugin{
	
	@Resource
	private BpmApprovalService bpmApprovalService;
	

	@Override
	public boolean supportPreView() {
		// Preview is reported as unsupported; the lookup below needs an instance id taken from the
		// running session's variables.
		return false;
	}

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		// The instance id must be stored under "instanceId_" as a String, otherwise the cast
		// fails.
		String processInstanceId = (String)pluginSession.getVariables().get("instanceId_");
		
		SameNodePluginDefine sameNodeDef=(SameNodePluginDefine)pluginDef;
		
		List<BpmIdentity> bpmIdentities =new ArrayList<BpmIdentity>();
		// 得到指定节点的意见
		List<IBpmTaskApproval> taskOpinionList = bpmApprovalService.findByInstNodeId(processInstanceId,sameNodeDef.getNodeId(), false);
		
		IBpmTaskApproval taskOpinion = null;
		//取最近的一次任务的意见
		if (taskOpinionList.size() > 0) {
			// The last list element is taken as the most recent approval; with three records,
			// index 2 is used, so this relies on the order findByInstNodeId returns.
			taskOpinion = taskOpinionList.get(taskOpinionList.size() - 1);
		}
		// When the node has no approvals, taskOpinion stays null and an empty list is returned
		// rather than null.
		if (taskOpinion != null){
			BpmIdentity bpmIdentity = this.getBpmIdentityConverter().convertByUserId(taskOpinion.getAuditor());
			bpmIdentities.add(bpmIdentity);
		}
		return bpmIdentities;
	}
}
