/*
 * Works out the candidate identities for a task step from organizations taken from one of four
 * sources: the starter's orgs, the previous (or current) executor's orgs, orgs named by alias at
 * design time, or orgs whose ids come from an executor variable. When the definition enables
 * relation handling, each org whose identity type matches the configured org type is expanded into
 * users through the party-user service, and their user ids become identities. Otherwise the orgs
 * themselves are turned into party identities. A failed remote result is raised as a
 * BaseException.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orggrade.runtime;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcHelper;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcPluginUtil;
import com.lc.ibps.bpmn.plugin.usercalc.orggrade.def.OrgGradePluginDefine;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * 岗位选择的组织级别插件
 *
 */
public class OrgGradePlugin extends AbstractUserCalcPlugin {

	@Resource
	private IPartyEntityService partyEntityService;
	@Resource
	private IPartyUserService partyUserService;
	
	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		List<BpmIdentity> list = new ArrayList<BpmIdentity>();
		OrgGradePluginDefine def = (OrgGradePluginDefine)pluginDef;
		Map<String, Object> vars = pluginSession.getVariables();
		String source = def.getSource();
		String orgType = def.getOrgType();
		if(StringUtil.isEmpty(orgType)){//组织类型为空，直接返回。
			return list;
		}
		
		// Stays empty when the source is none of "start", "prev", "spec" or "var", so no org is
		// looked up for any other source value.
		List<PartyEntityPo> orgs = new ArrayList<PartyEntityPo>();
		//发起人所在组织
		if ("start".equals(source)) {
			// The starter's id is read from the "startUser" variable and cast to String, then used
			// to fetch that user's orgs of party type ORG.
			String startId = (String)vars.get("startUser");
			APIResult<List<PartyEntityPo>> orgResult = partyEntityService.findByUserIdPartyType(startId, PartyType.ORG.getValue());
			// A failed service result aborts the calculation with its cause instead of going on
			// with no orgs.
			if(orgResult.isFailed()){
				throw new BaseException(orgResult.getCause());
			}
			orgs = orgResult.getData();
			
			
		} else if ("prev".equals(source)) {//上一步执行人所在组织
			// "prevUser" wins whenever the key is present; "curUser" is used only when that key is
			// absent.
			String userId = null;
			if(vars.containsKey("prevUser")){
				userId = vars.get("prevUser").toString();
			}else{
				userId = vars.get("curUser").toString();
			}
			APIResult<List<PartyEntityPo>> orgResult = partyEntityService.findByUserIdPartyType(userId, PartyType.ORG.getValue());
			if(orgResult.isFailed()){
				throw new BaseException(orgResult.getCause());
			}
			orgs = orgResult.getData();
			
		} else if ("spec".equals(source)) {//流程设计的时候指定组织
			String orgAlias = def.getOrgAlias();
			// A null alias returns an immutable empty list at once, skipping both the lookup and
			// the identity conversion below.
			if(orgAlias == null){
				return Collections.emptyList();
			}
			orgs = UserCalcPluginUtil.findByAliases0(PartyType.ORG.getValue(), orgAlias);
			
		} else if ("var".equals(source)) { // 通过变量查找
			ExecutorVar executorVar = def.getExecutorVar();
			UserCalcHelper uch = new UserCalcHelper();
			// The variable is resolved to primary keys and then passed through checkIsConsVar with
			// the same variable definition before the ids go to findByIds.
			List<String> pks = uch.getCalcsPKByExecutor(executorVar, pluginSession);
			pks = UserCalcPluginUtil.checkIsConsVar(executorVar, pks);
			IdKeyVo idKeyVo = new IdKeyVo();
			idKeyVo.setIds(pks);
			APIResult<List<PartyEntityPo>> entityResult =  partyEntityService.findByIds(idKeyVo);
			if(!entityResult.isSuccess()){
				throw new BaseException(entityResult.getCause());
			}
			// Data is added only when it is non-empty, so a successful call with no data leaves
			// orgs empty.
			if(BeanUtils.isNotEmpty(entityResult.getData())){
				orgs.addAll(entityResult.getData());
			}
		}
		
		//是否考虑岗位——关系——级别的处理。
		if(def.isSupportRelation()){
			List<DefaultPartyUserPo> users = new ArrayList<DefaultPartyUserPo>();
			for(PartyEntityPo org : orgs){
				// Orgs of any other identity type are skipped, so a source that yields mixed party
				// types contributes only matching orgs.
				if(org.getIdentityType().equals(def.getOrgType())){
					// The query is keyed by the org's path, plus the relation type, grade and find
					// strategy taken from the definition.
					APIRequest request = new APIRequest();
					request.addParameters("path", org.getPath());
					request.addParameters("relationType", def.getRelationType());
					request.addParameters("grade", def.getGrade());
					request.addParameters("strategy", def.getFindStrategy());
					APIResult<List<DefaultPartyUserPo>> userResult = partyUserService.findByPartyGradeRel(request);
					if(userResult.isFailed()){
						throw new BaseException(userResult.getCause());
					}
					if(BeanUtils.isNotEmpty(userResult.getData())){
						users.addAll(userResult.getData());
					}
				}
			}
			
			List<String> usersList = new ArrayList<String>();
			// The raw double cast reads each DefaultPartyUserPo as a User to get its id. No
			// de-duplication is done, so a user found through two orgs appears twice.
			for (User u : (List<User>) (List) users) {
				usersList.add(u.getUserId());
			}
			
			// Replaces the initially empty list with the converter's identities for the collected
			// user ids.
			list = getBpmIdentityConverter().convertByUserIdList(usersList);
		}else{
			List<Map<String, String>> gs = new ArrayList<Map<String,String>>();

			for(PartyEntityPo org : orgs){
				// Each org becomes a map with its id, name, the fixed type "party" and its
				// identity type as partyType, which the converter turns into an identity.
				Map<String, String> rs = new HashMap<String, String>();
				rs.put("id", org.getId());
				rs.put("name",org.getName());
				rs.put("type", "party");
				rs.put("partyType", org.getIdentityType());
				gs.add(rs);
			}
			list.addAll(getBpmIdentityConverter().convertByMapList(gs));
		}
		return list;
	}
	
	@Override
	public boolean supportRuntimePreView() {
		// Always true, so this rule is offered for runtime preview.
		return true;
	}
}
