/*
 * Resolves task executors from roles, in the same steps as the position plugin. queryByPluginDef
 * casts the definition, getIdentity reads the session variables and the source, and getRoles picks
 * roles from the start user, the previous or current user, a role alias, or the last approver of a
 * chosen node. Role records from the service pass through cast2Entity, which copies them into a
 * PartyEntity list. getIdentity(list) then maps each role for the identity converter. A failed
 * service result throws BaseException.
 */
package com.lc.ibps.bpmn.plugin.usercalc.role.runtime;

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
import com.lc.ibps.bpmn.plugin.usercalc.role.def.RolePluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyRoleService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.beans.factory.annotation.Autowired;

/**
 * 角色插件
 *
 */
public class RolePlugin extends AbstractUserCalcPlugin {
	/**
	 * Looks up roles by user id; every branch that calls it throws when the returned APIResult is
	 * not successful.
	 */
	@Autowired
	private IPartyRoleService partyRoleService;

	/**
	 * Used only by the "node" branch, to read approval records of the process instance.
	 */
	@Resource
	private BpmApprovalService bpmApprovalService;

	/**
	 * The cast expects a RolePluginDefine; any other definition type throws ClassCastException.
	 */
	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		RolePluginDefine def=(RolePluginDefine)pluginDef;
		return this.getIdentity(def, pluginSession);
	}
	
	/**
	 * 根据插件的定义参数获取执行人。
	 * @param def 插件定义。
	 * @param pluginSession  插件会话。
	 * @return
	 */
	private List<BpmIdentity> getIdentity(RolePluginDefine def,BpmUserCalcPluginSession pluginSession){
		Map<String, Object> vars=pluginSession.getVariables();
		String source=def.getSource();
		List<PartyEntity> list=this.getRoles(def,pluginSession,vars,source);
		// An empty role list returns an empty list without calling the identity converter.
		if(BeanUtils.isNotEmpty(list)) return getIdentity(list);
		return Collections.emptyList();
	}
	
	/**
	 * 获取角色。
	 * @param def
	 * @param pluginSession
	 * @param vars
	 * @param source
	 * @return
	 */
	private List<PartyEntity> getRoles(RolePluginDefine def, BpmUserCalcPluginSession pluginSession,
			Map<String, Object> vars, String source) {
		// Kept as the result when source matches no branch, or when the "node" branch finds no
		// approval record.
		List<PartyEntity> list = new ArrayList<PartyEntity>();
		if("start".equals(source)){
			String startId=(String)vars.get("startUser");
			
			
			APIResult<List<DefaultPartyRolePo>> rolesResult = partyRoleService.findByUserId(startId);
			
			if(!rolesResult.isSuccess()) {
				throw new BaseException(rolesResult.getCause());
			}
			
			// Replaces the list with the copied roles, or with an empty list when the service
			// returned none.
			list = cast2Entity(rolesResult.getData());
		}else if("prev".equals(source)){
			String userId=null;
			// prevUser wins when the key is present; otherwise the current user's roles are used.
			if(vars.containsKey("prevUser")){
				userId=vars.get("prevUser").toString();
			} else {
				userId=vars.get("curUser").toString();
			}
			
			APIResult<List<DefaultPartyRolePo>> rolesResult = partyRoleService.findByUserId(userId);
			
			if(!rolesResult.isSuccess()) {
				throw new BaseException(rolesResult.getCause());
			}
			
			list = cast2Entity(rolesResult.getData());
		}else if("spec".equals(source)){
			String roleAlias= def.getRoleKey();
			// Only null stops here; an empty key still goes on to the alias lookup.
			if(roleAlias==null) return Collections.emptyList();
			list = UserCalcPluginUtil.findByAliases(PartyType.ROLE.getValue(), roleAlias);
		}else if("node".equals(source)){
			String processInstanceId= (String) pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList=bpmApprovalService.findByInstNodeId(processInstanceId,def.getNodeId(),false);
			IBpmTaskApproval taskOpinion=null;
			// The last record in the list is taken as the latest approval; with two records, index
			// 1 is used.
			if(taskOpinionList.size()>0){
				taskOpinion = taskOpinionList.get(taskOpinionList.size()-1);
			}
			if(taskOpinion!= null){
				APIResult<List<DefaultPartyRolePo>> rolesResult = partyRoleService.findByUserId(taskOpinion.getAuditor());
				if(!rolesResult.isSuccess()) {
					throw new BaseException(rolesResult.getCause());
				}
				
				list = cast2Entity(rolesResult.getData());
			}
		}
		return list;
	}

	/**
	 * Each role becomes a map with its id, name, the fixed type "party" and its identity type as
	 * partyType; the converter turns these maps into identities.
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
	 * Copies each role into a new list through a raw List cast, so DefaultPartyRolePo items enter
	 * a PartyEntity list without a compile-time check; null or empty input returns
	 * Collections.emptyList().
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private List<PartyEntity> cast2Entity(List<DefaultPartyRolePo> roles) {
		// 转换成PartyEntity
		if(BeanUtils.isEmpty(roles)) return Collections.emptyList();
		List<PartyEntity> list = new ArrayList<PartyEntity>();
		for (DefaultPartyRolePo role : roles) {
			((List) list).add(role);
		}
		return list;
	}

	/**
	 * Returning true lets this plugin's executors be shown in a runtime preview.
	 */
	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
