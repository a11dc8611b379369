/*
 * Works out task candidates from a user's place in the organization. It first picks a source user:
 * the process starter, the previous or current user, or the last auditor of a configured node.
 * Then, for each grade setting, it asks the party user service for users a given number of levels
 * above, below or level with that source user. Each setting searches either department heads or
 * ordinary employees. Every match is converted to a BpmIdentity and deduplicated by user id across
 * all settings, keeping the order in which users were first found. A failed service call raises
 * BaseException and ends the calculation.
 */
package com.lc.ibps.bpmn.plugin.usercalc.usergrade.runtime;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.usergrade.def.UserGradePluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

public class UserGradePlugin extends AbstractUserCalcPlugin {

    @Autowired
    private IPartyUserService partyUserService;
	@Resource
	private BpmApprovalService bpmApprovalService;

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		// The helper methods fill this list in place; if the source matches none of the three
		// cases below, it is returned empty.
		List<BpmIdentity> list = new ArrayList<BpmIdentity>();
		
		UserGradePluginDefine def = (UserGradePluginDefine)pluginDef;
		Map<String, Object> vars = pluginSession.getVariables();
		
		String source = def.getSource();
		
		if("start".equals(source)){
			getStart(list, def, vars);
		}else if("prev".equals(source)){
			getPrev(list, def, vars);
		}else if("node".equals(source)){
			getNode(list, def, vars);
		}
		
		return list;
	}
	
	private void getStart(List<BpmIdentity> list, UserGradePluginDefine def,  Map<String, Object> vars){
		// The starter's id is read from the "startUser" process variable.
		String startId = (String)vars.get("startUser");
		
		parseUser(list, def, startId);
	}
	
	private void getPrev(List<BpmIdentity> list, UserGradePluginDefine def, Map<String, Object> vars){
		
		String prevUserId = null;
		
		// "prevUser" is preferred; "curUser" is used only when the "prevUser" key is absent.
		if(vars.containsKey("prevUser")) {
			prevUserId = vars.get("prevUser").toString();
		} else {
			prevUserId = vars.get("curUser").toString();
		}
		
		parseUser(list, def, prevUserId);
	}
	
	private void getNode(List<BpmIdentity> list, UserGradePluginDefine def, Map<String, Object> vars){
		String processInstanceId = (String)vars.get("instanceId_");
		// Only the last approval in the returned list is used; if the node has no approvals,
		// nothing is added.
		List<IBpmTaskApproval> taskOpinionList=bpmApprovalService.findByInstNodeId(processInstanceId, def.getNodeId(),false);
		IBpmTaskApproval taskOpinion=null;
		if(taskOpinionList.size()>0){
			taskOpinion=taskOpinionList.get(taskOpinionList.size()-1);
		}
		if(taskOpinion != null){
			String auditor = taskOpinion.getAuditor();
			
			parseUser(list, def, auditor);
		}
	}
	
	/**
	 * 按等级设置查找源用户的上下级用户，去重后加入结果列表。
	 * 
	 * @param sourceUserId
	 */
	private void parseUser(List<BpmIdentity> list, UserGradePluginDefine def, String sourceUserId){

		// Settings are processed in order, and userids is shared by all of them, so a user matched
		// by two settings is added only once, at its first position.
		List<Map<String,String>> settings = def.getSettings();
		
		List<String> userids = new ArrayList<String>();
		
		for(Map<String,String> itm : settings){
			String graderel = itm.get(UserGradePluginDefine.SETTING_GRADEREL); // s=同级;u=上级;d=下级
			String principal = itm.get(UserGradePluginDefine.SETTING_PRINCIPAL);// Y=负责人
			// The level count is parsed from the setting's string, e.g. "2" means two levels away
			// from the source user.
			int grade = Integer.valueOf(itm.get(UserGradePluginDefine.SETTING_GRADE));  // 指级数
			
			// The short codes s, u and d become "equal", "up" and "down" for the service; any
			// other value is passed through unchanged.
			if(graderel.equals("s")) {
				graderel = "equal";
			}else if(graderel.equals("u")){
				graderel = "up";
			}else if(graderel.equals("d")){
				graderel = "down";
			}
			
			if("Y".equals(principal)){ //查询部门负责人
					  
					  List<PartyEntityPo> users = null;
					  // The "Y" case searches department heads, which come back as PartyEntityPo
					  // records; the else branch searches employees.
					  APIResult<List<PartyEntityPo>> usersResult = partyUserService.findSupOrSubByUserId(sourceUserId, grade, graderel);
						if(usersResult.isSuccess()){
							users =usersResult.getData();
						}else{
							// The exception leaves queryByPluginDef, so users already collected
							// from earlier settings are discarded with it.
							throw new BaseException(usersResult.getCause());
						}
					  
					  //如果未找到任何上级或者下级
					  if(BeanUtils.isEmpty(users)){
						  // 什么也不做~
						  continue;
					  }
					  
					  PartyEntityPo u = null;
					  for(int ix=0; ix<users.size(); ix++){
						  u = users.get(ix);
						  
						  // Null entries in the service result are skipped instead of being
						  // converted.
						  if(BeanUtils.isEmpty(u)){
							  continue;
						  }
						  String userId=u.getId();
						  if(userids.contains(userId)){
							  continue;
						  }
						  // Example: a head setting returns [a, b] and an employee setting returns
						  // [b, c]; the result holds a, b, c, and b is converted only once.
						  BpmIdentity identity = getBpmIdentityConverter().convertByUserId(userId);
						  
						  list.add(identity);
						  userids.add(userId);
					  }
				  
			  }else{
				  List<PartyEmployeePo> users = null;
				  // Same filtering and dedup as the head branch, applied to employee records.
				  APIResult<List<PartyEmployeePo>> usersResult = partyUserService.findSupOrSubUserByUserId(sourceUserId, grade, graderel);
					if(usersResult.isSuccess()){
						users =usersResult.getData();
					}else{
						throw new BaseException(usersResult.getCause());
					}
				  
				  //如果未找到任何上级或者下级
				  if(BeanUtils.isEmpty(users)){
					  // 什么也不做~
					  continue;
				  }
				  
				  PartyEmployeePo u = null;
				  for(int ix=0; ix<users.size(); ix++){
					  u = users.get(ix);
					  
					  if(BeanUtils.isEmpty(u)){
						  continue;
					  }
					  String userId=u.getId();
					  if(userids.contains(userId)){
						  continue;
					  }
					  BpmIdentity identity = getBpmIdentityConverter().convertByUserId(userId);
					  
					  list.add(identity);
					  userids.add(userId);
				  }
			  
			  }
		}
	}

	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
