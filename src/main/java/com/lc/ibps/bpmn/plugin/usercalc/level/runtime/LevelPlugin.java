/*
 * Computes candidate task executors from organization or position levels. queryByPluginDef calls
 * getIdentity, which uses getPartyEntitys to choose a reference user: the starter, the previous or
 * current user, or the last auditor of a chosen node. calPartyEntitys then collects that user's
 * level IDs. For "spec", getPartyEntitys instead looks up level IDs from the configured values.
 * findByPartyTypeLevel loads every organization or position at those levels, and the result is
 * turned into BpmIdentity objects. A failed service result throws BaseException, and finding no
 * level throws UserCalcException.
 */
package com.lc.ibps.bpmn.plugin.usercalc.level.runtime;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.exception.UserCalcException;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.core.session.DefaultBpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.usercalc.level.def.LevelDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyLevelService;
import com.lc.ibps.org.api.IPartyOrgService;
import com.lc.ibps.org.api.IPartyPositionService;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.vo.LevelVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

public class LevelPlugin extends AbstractUserCalcPlugin {
 
	@Autowired
	private IPartyUserService partyUserService;
	@Autowired
	private IPartyLevelService partyLevelService;

	@Autowired
	private IPartyOrgService partyOrgService;
	@Autowired
	private IPartyPositionService partyPositionService;

	/**
	 * Used only by the "node" source to read approval records of the current instance.
	 */
	@Resource
	private BpmApprovalService bpmApprovalService;

	@Override
	protected List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		LevelDefine def = (LevelDefine) pluginDef;
		try {
			return getIdentity(def, pluginSession);
		} catch (UserCalcException e) {
			// The session is cast to DefaultBpmUserCalcPluginSession to read the delegate task, so
			// the message gains a prefix such as 下个任务执行节点【UserTask1:审批】 before the original text.
			// Only UserCalcException is wrapped this way; BaseException passes through unchanged.
			DefaultBpmUserCalcPluginSession plugin = (DefaultBpmUserCalcPluginSession) pluginSession;
			throw new UserCalcException("下个任务执行节点【" + plugin.getBpmDelegateTask().getTaskDefinitionKey() + ":" + plugin.getBpmDelegateTask().getName() + "】" + e.getMessage());
		}
	}
	
	private List<BpmIdentity> getIdentity(LevelDefine def, BpmUserCalcPluginSession pluginSession){
		Map<String, Object> vars = pluginSession.getVariables();
		String source = def.getSource();
		//计算出对应的组织或岗位信息
		List<PartyEntity> list = getPartyEntitys(def, pluginSession, vars, source);
		// An empty party list short-circuits to no identities, and the converter is not called.
		if (BeanUtils.isEmpty(list)) {
			return Collections.emptyList();
		}
		return getIdentity(list);
	}
	
	/**
	 * 计算出对应的组织或岗位信息
	 * 
	 * @param def
	 * @param pluginSession
	 * @param vars
	 * @param source
	 * @return
	 */
	private List<PartyEntity> getPartyEntitys(LevelDefine def, BpmUserCalcPluginSession pluginSession, Map<String, Object> vars, String source) {
		List<PartyEntity> partyEntitys=new ArrayList<PartyEntity>();
		String partyType = def.getPartyType();
		String mainPost = def.getMainPost();
		
		//发起人
		if ("start".equals(source)) {
			// The starter id comes from the "startUser" process variable and is cast to String.
			String startId = (String)vars.get("startUser");
			APIResult<PartyUserPo> userResult=partyUserService.get(startId);
			if(!userResult.isSuccess()){
				throw new BaseException(userResult.getCause());
			}
			User starter =  userResult.getData();
			partyEntitys = calPartyEntitys(starter, partyType, mainPost);
		} else if ("prev".equals(source)) {	//上一执行人
			String userId=null;
			// "prevUser" is preferred over "curUser". If neither variable is present, toString on
			// the null value throws NullPointerException.
			if (vars.containsKey("prevUser")) {
				userId = vars.get("prevUser").toString();
			}else{
				userId = vars.get("curUser").toString();
			}
			APIResult<PartyUserPo> userResult=partyUserService.get(userId);
			if(!userResult.isSuccess()){
				throw new BaseException(userResult.getCause());
			}
			User prevUser =  userResult.getData();
			partyEntitys = calPartyEntitys(prevUser, partyType, mainPost);
		} else if ("var".equals(source)) { //流程变量
			// The process-variable source is rejected outright.
			throw new BaseException("no supports party type.");
		} else if ("spec".equals(source)) { //指定等级
			//未指定等级时，返回空。
			if(StringUtil.isEmpty(def.getLevelValue())){
				return Collections.emptyList();
			}
			
			StringBuilder  levelIds=new StringBuilder();
			// Level values are comma-separated; for example "1,3" becomes ["1","3"] and is sent
			// with the party type to find the matching level IDs.
			String[] valueArray = def.getLevelValue().split(",");
			LevelVo levelVo= new LevelVo();
			levelVo.setPartyType(partyType);
			levelVo.setValues(valueArray);
			APIResult<List<String>>  levelResult=partyLevelService.findIdsByTypeAndLevel(levelVo);
			if(!levelResult.isSuccess()){
				throw new BaseException(levelResult.getCause());
			}
			List<String> levelIdList = levelResult.getData();
			// When no level IDs match, levelIds stays empty, and findByPartyTypeLevel then throws
			// UserCalcException.
			if (BeanUtils.isNotEmpty(levelIdList)) {
				levelIds.append(StringUtil.join(levelIdList, ","));
			}
			
			partyEntitys= findByPartyTypeLevel(partyType, levelIds.toString());
		} else if ("node".equals(source)) {//相同节点的执行人
			// The process instance id is taken from the "instanceId_" variable.
			String processInstanceId =(String) pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList = bpmApprovalService.findByInstNodeId(processInstanceId, def.getNodeId(), false);
			IBpmTaskApproval taskOpinion = null;
			if (taskOpinionList.size() > 0) {
				// The last element in the returned approval list supplies the auditor whose
				// parties are used.
				taskOpinion = taskOpinionList.get(taskOpinionList.size() - 1);
			}
			// With no approval on that node, the list stays empty, so no executors are computed.
			// An unrecognised source also ends here with an empty list.
			if (taskOpinion != null) {
				APIResult<PartyUserPo> userResult=partyUserService.get(taskOpinion.getAuditor());
				if(!userResult.isSuccess()){
					throw new BaseException(userResult.getCause());
				}
				User user =  userResult.getData();
				partyEntitys=calPartyEntitys(user, partyType, mainPost);
			}
		}
		
		return partyEntitys;
	}

	/**
	 * Gathers the level IDs of the user's organizations or positions into a comma-joined string,
	 * then returns every party at those levels, not only the user's own.
	 */
	private List<PartyEntity> calPartyEntitys(User user, String partyType, String mainPost) {
		List<PartyEntity> entityList = new ArrayList<PartyEntity>();
		
		StringBuilder  levelIds=new StringBuilder();
		if(PartyType.ORG.getValue().equals(partyType)){
			List<PartyOrgPo> orgList=null;
			APIResult<List<PartyOrgPo>> orgResult=partyOrgService.findByUserId(user.getUserId());
			// A failed organization lookup throws, as the position lookups below do.
			if(!orgResult.isSuccess()){
				throw new BaseException(orgResult.getCause());
			}
			orgList=orgResult.getData();
			if (BeanUtils.isNotEmpty(orgList)) {
				for(PartyOrgPo orgPo:orgList){
					if(BeanUtils.isNotEmpty(orgPo) ){
						levelIds.append(orgPo.getLevelID()).append(",");
					}
				}
			}
		} 
		
		else if (PartyType.POSITION.getValue().equals(partyType)) {
			//获取用户岗位
			APIResult<List<PartyPositionPo>> positionsResult=partyPositionService.findByUserId(user.getUserId());
			List<PartyPositionPo> positions=null;
			if(!positionsResult.isSuccess()){
				throw new BaseException(positionsResult.getCause());
			}
			positions=positionsResult.getData();
			if (BeanUtils.isEmpty(positions)) {
				return entityList;
			}
			// All of the user's positions are copied in first, then narrowed by the mainPost
			// setting below.
			for (PartyPositionPo position : positions) {
				entityList.add(position);
			}
			//判断主岗
			APIResult<PartyPositionPo> positionResult= partyPositionService.getMainPostByUserId(user.getUserId());
			if(!positionResult.isSuccess()){
				throw new BaseException(positionResult.getCause());
			}
			PartyPositionPo mainPosition =  positionResult.getData();
			
			// "Y" keeps only the main position, "N" removes it through List.remove (which compares
			// with equals), and any other value keeps every position.
			if ("Y".equals(mainPost)) {
				entityList.clear();//清空岗位
				if (BeanUtils.isNotEmpty(mainPosition)) {
					entityList.add(mainPosition);
				}
			} else if ("N".equals(mainPost)) {//排除主岗
				entityList.remove(mainPosition);
			}
			
			//这里需要获取entityList中的levelId
			if (BeanUtils.isNotEmpty(entityList)) {
				for (PartyEntity entity : entityList) {
					// Each remaining position is fetched again by id to read its level ID.
					positionResult=partyPositionService.get(entity.getId());
					if(positionResult.isSuccess()){
						PartyPositionPo positionPo= positionResult.getData();
						if(BeanUtils.isNotEmpty(positionPo)){
							levelIds.append(positionPo.getLevelID()).append(",");
						}
					}else{
						throw new BaseException(positionResult.getCause());
					}
				}
			}
			 
		} else {
			// Party types other than organization or position are rejected.
			throw new BaseException("no supports party type.");
		}

		// This trims the trailing comma left by the loops; for example "L1,L2," becomes "L1,L2".
		if (levelIds.length() > 0) {
			levelIds.setLength(levelIds.length() - 1);
		}

		//根据存在的岗位和等级的关系找到对应的数据
		return findByPartyTypeLevel(partyType, levelIds.toString());
	}
	
	private List<PartyEntity> findByPartyTypeLevel(String partyType, String levelIds) {
		// A blank ID string means no level was found, and the message names 组织 for organizations
		// and 岗位 for anything else.
		if (StringUtil.isBlank(levelIds)) {
			throw new UserCalcException("没有找到" + (PartyType.ORG.getValue().equals(partyType) ? "组织" : "岗位") + "对应的等级");
		}

		List<PartyEntity> partyEntitys = new ArrayList<PartyEntity>();
		// A party type that is neither organization nor position skips both branches and returns
		// an empty list; this can happen only on the "spec" path.
		if(PartyType.ORG.getValue().equals(partyType)){
			APIResult<List<PartyOrgPo>> orgResult=partyOrgService.findByLevelIds(levelIds);
			if(orgResult.isFailed()){
				throw new BaseException(orgResult.getCause());
			}  
			if( BeanUtils.isNotEmpty(orgResult.getData())){  
				for(PartyOrgPo org:orgResult.getData()){
					partyEntitys.add(org);
				} 
			}
		}else if (PartyType.POSITION.getValue().equals(partyType)) {
			//根据岗位等级加载对应的岗位
			APIResult<List<PartyPositionPo>> positionResult=partyPositionService.findByLevelIds(levelIds);
			if(positionResult.isFailed()){
				throw new BaseException(positionResult.getCause());
			}  
			if( BeanUtils.isNotEmpty(positionResult.getData())){  
				for(PartyPositionPo position:positionResult.getData()){
					partyEntitys.add(position);
				} 
			}
		}
		
		return partyEntitys;
	}
 
	/**
	 * Each party becomes a map with id, name, type "party" and its identity type, and the
	 * converter builds the BpmIdentity list from these maps.
	 */
	private List<BpmIdentity> getIdentity(List<PartyEntity> rslist) {
		List<Map<String, String>> gs = new ArrayList<Map<String, String>>();
		Map<String, String> rs = null;
		for (PartyEntity entity : rslist) {
			rs = new HashMap<String, String>();
			rs.put("id", entity.getId());
			rs.put("name", entity.getName());
			rs.put("type", "party");
			rs.put("partyType", entity.getIdentityType());
			gs.add(rs);
		}
		
		return getBpmIdentityConverter().convertByMapList(gs);
	}

	/**
	 * Returns true, so this plugin's candidates can be computed for a runtime preview.
	 */
	@Override
	public boolean supportRuntimePreView() {
		return true;
	}
}
