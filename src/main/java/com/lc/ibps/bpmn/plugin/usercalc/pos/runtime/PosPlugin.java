/*
 * Resolves task executors from positions. queryByPluginDef casts the definition and passes it to
 * getIdentity, which reads the session variables and the source. getPoses then collects positions
 * for that source: the start user's, the previous or current user's, a position named by alias, or
 * those of the last approver recorded on a given node. getIdentity(list) turns each position into
 * a map for the identity converter. A failed service result throws BaseException, and a source
 * matching no branch yields an empty result.
 */
package com.lc.ibps.bpmn.plugin.usercalc.pos.runtime;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcPluginUtil;
import com.lc.ibps.bpmn.plugin.usercalc.pos.def.PosPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyPositionService;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 岗位插件
 *
 */
public class PosPlugin extends AbstractUserCalcPlugin {
	
	/**
	 * Looks up positions by user id; every branch that calls it throws when the returned APIResult
	 * is not successful.
	 */
	@Autowired
	private IPartyPositionService partyPositionService;
	
	/**
	 * Read only in the "node" branch, to find who approved a node in this instance.
	 */
	@Resource
	private BpmApprovalService bpmApprovalService;


	/**
	 * The cast expects a PosPluginDefine; any other definition type throws ClassCastException
	 * here.
	 */
	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		PosPluginDefine def=(PosPluginDefine)pluginDef;
		return this.getIdentity(def, pluginSession);
	}
	
	/**
	 * 根据插件的定义参数获取执行人。
	 * @param def 插件定义。
	 * @param pluginSession  插件会话。
	 * @return
	 */
	private List<BpmIdentity> getIdentity(PosPluginDefine def,BpmUserCalcPluginSession pluginSession){
		Map<String, Object> vars=pluginSession.getVariables();
		String source=def.getSource();
		List<PartyEntity> list = this.getPoses(def,pluginSession,vars,source);
		// A null or empty position list returns an empty list without calling the identity
		// converter.
		if(BeanUtils.isNotEmpty(list)) return getIdentity(list);
		return Collections.emptyList();
	}
	

	/**
	 * 根据岗位设置获取岗位
	 * @param def
	 * @param pluginSession
	 * @param vars
	 * @param source
	 * @return
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<PartyEntity> getPoses(PosPluginDefine def, BpmUserCalcPluginSession pluginSession,
			Map<String, Object> vars, String source) {
		// Returned unchanged when source matches no branch or the "node" branch finds no approval.
		List<PartyEntity> list=new ArrayList<PartyEntity>();
		if("start".equals(source)){
			// startUser must be a String in the session variables, or the cast fails.
			String startId=(String)vars.get("startUser");
			APIResult<List<PartyPositionPo>> positionResult = partyPositionService.findByUserId(startId);
			if(!positionResult.isSuccess()) {
				throw new BaseException(positionResult.getCause());
			}
			
			// The raw Collection cast lets the PartyPositionPo list be added to the PartyEntity
			// list without a compile-time check.
			if(BeanUtils.isNotEmpty(positionResult.getData())) list.addAll((Collection) positionResult.getData());
		}else if("prev".equals(source)){
			String userId=null;
			// prevUser takes priority when the key is present; for example, with prevUser "u1" and
			// curUser "u2", positions of "u1" are queried.
			if(vars.containsKey("prevUser")){
				userId=vars.get("prevUser").toString();
			} else {
				userId=vars.get("curUser").toString();
			}
			
			APIResult<List<PartyPositionPo>> positionResult = partyPositionService.findByUserId(userId);
			if(!positionResult.isSuccess()) {
				throw new BaseException(positionResult.getCause());
			}
				
			if(BeanUtils.isNotEmpty(positionResult.getData())) list.addAll((Collection) positionResult.getData());
		}else if("spec".equals(source)){
			String posAlias= def.getPosKey();
			// Only null stops here; an empty key still goes on to the alias lookup.
			if(posAlias==null) return Collections.emptyList();
			list = UserCalcPluginUtil.findByAliases(PartyType.POSITION.getValue(), posAlias);
		}else if("node".equals(source)){
			// The process instance id is taken from the instanceId_ session variable.
			String processInstanceId= (String) pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList=bpmApprovalService.findByInstNodeId(processInstanceId,def.getNodeId(),false);
			IBpmTaskApproval taskOpinion=null;
			// The last element of the list is taken as the latest approval; with three records,
			// index 2 is used.
			if(taskOpinionList.size()>0){
				taskOpinion = taskOpinionList.get(taskOpinionList.size()-1);
			}
			if(taskOpinion!= null){
				APIResult<List<PartyPositionPo>> positionResult = partyPositionService.findByUserId(taskOpinion.getAuditor());
				if(!positionResult.isSuccess()) {
					throw new BaseException(positionResult.getCause());
				}
				
				if(BeanUtils.isNotEmpty(positionResult.getData())) list.addAll((Collection) positionResult.getData());
			}
		}
		return list;
	}

	
	
	/**
	 * Builds one map per position, with its id, name, the fixed type "party" and its identity type
	 * as partyType, and lets the converter turn the maps into BpmIdentity objects.
	 */
	private List<BpmIdentity>  getIdentity(List<PartyEntity> rslist){
		List<Map<String,String>> gs=new ArrayList<Map<String,String>>();
		for(PartyEntity itm:rslist){
			Map<String,String> rs=new HashMap<String,String>();
			rs.put("id", itm.getId());
			rs.put("name", itm.getName());
			rs.put("type", "party");
			rs.put("partyType", itm.getIdentityType());
			gs.add(rs);
		}
		return  this.getBpmIdentityConverter().convertByMapList(gs);
	}

	/**
	 * Returning true marks this plugin as able to show its executors in a runtime preview.
	 */
	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
