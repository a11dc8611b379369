/*
 * Static helpers that resolve organization party entities for user calculation. getOrgs chooses a
 * lookup by the source string: the start user's organizations, those of the previous or current
 * user, entities named by an executor variable, entities found by alias, or the organizations of a
 * node's last approver. Failed service results are rethrown as BaseException. Empty lookups come
 * back as a mutable empty list, except the alias case with a null alias.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import com.lc.ibps.api.base.model.PartyEntity;
import com.lc.ibps.api.org.constant.PartyType;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyEntityService;
import com.lc.ibps.org.api.IPartyOrgService;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/*
 * common for org function
 */
public class UserCalcPluginUtil{
	
    /**
     * Beans are fetched once, when the class is initialized, so the application context must
     * already hold them when this class is first used.
     */
    private static IPartyEntityService partyEntityService =  AppUtil.getBean(IPartyEntityService.class);
	private static IPartyOrgService partyOrgService =  AppUtil.getBean(IPartyOrgService.class);
	private static BpmApprovalService bpmApprovalService = AppUtil.getBean(BpmApprovalService.class);
	
	/**
	 * <pre> 
	 * 根据变量获取组织名称列表。
	 * </pre>
	 * @param executorVar
	 * @param orgAlias
	 * @param nodeId
	 * @param pluginSession
	 * @param source
	 * @return
	 */
	public static List<PartyEntityPo> getOrgs(ExecutorVar executorVar, String orgAlias, String nodeId, BpmUserCalcPluginSession pluginSession, Map<String,Object> vars, String source){
		// A source matching none of the branches falls through and returns an empty list.
		List<PartyEntityPo> orgs = new ArrayList<PartyEntityPo>();
		if("start".equals(source)){
			// "startUser" must hold a String user id.
			String startId = (String)vars.get("startUser");
			APIResult<List<PartyEntityPo>> orgResult = partyEntityService.findByUserIdPartyType(startId, PartyType.ORG.getValue());
			if(orgResult.isFailed()){
				throw new BaseException(orgResult.getCause());
			}
			orgs = orgResult.getData();
		} else if("prev".equals(source)){
			String userId = null;
			// prevUser is preferred and curUser is the fallback; one of the two must be present
			// because toString is called on the value.
			if(vars.containsKey("prevUser")){
				userId = vars.get("prevUser").toString();
			} else {
				userId = vars.get("curUser").toString();
			}
			APIResult<List<PartyEntityPo>> orgResult = partyEntityService.findByUserIdPartyType(userId, PartyType.ORG.getValue());
			if(orgResult.isFailed()){
				throw new BaseException(orgResult.getCause());
			}
			orgs = orgResult.getData();
		} else if("var".equals(source)){
			//组织或者岗位、角色通过用户来获取组织，岗位变量或角色变量先获取用户列表，再根据用户获取组织名称
			UserCalcHelper uch = new UserCalcHelper();
			// Ids come from the executor variable; for a "consVar" source they are first replaced
			// with the ids of those users' organizations, then entities are fetched by id.
			List<String> pks = uch.getCalcsPKByExecutor(executorVar,pluginSession);
			pks = checkIsConsVar(executorVar, pks);
			IdKeyVo idKeyVo = new IdKeyVo();
			idKeyVo.setIds(pks);
			APIResult<List<PartyEntityPo>> entityResult = partyEntityService.findByIds(idKeyVo);
			if(!entityResult.isSuccess()){
				throw new BaseException(entityResult.getCause());
			}
			if(BeanUtils.isNotEmpty(entityResult.getData())){
				orgs.addAll(entityResult.getData());
			}
		} else if("spec".equals(source)){
			// Returns an immutable empty list here, unlike the other branches.
			if(orgAlias==null){
				return Collections.emptyList();
			}
			orgs = findByAliases0(PartyType.ORG.getValue(), orgAlias);
		}else if("node".equals(source)){
			// Takes the last record that findByInstNodeId returns for the node and looks up that
			// auditor's organizations; with no records, orgs stays empty.
			String processInstanceId = (String)pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList = bpmApprovalService.findByInstNodeId(processInstanceId, nodeId, false);
			IBpmTaskApproval taskOpinion = null;
			if (taskOpinionList.size() > 0) {
				taskOpinion = taskOpinionList.get(taskOpinionList.size() - 1);
			}
			if (taskOpinion != null) {
				APIResult<List<PartyEntityPo>> entityResult = partyEntityService.findByUserIdPartyType(taskOpinion.getAuditor(), PartyType.ORG.getValue());
				if(!entityResult.isSuccess()){
					throw new BaseException(entityResult.getCause());
				}
				if(BeanUtils.isNotEmpty(entityResult.getData())){
					orgs.addAll(entityResult.getData());
				}
			}
		}
		
		// Replaces null data from the start and prev branches so callers always get a list.
		if(BeanUtils.isEmpty(orgs)){
			orgs = new ArrayList<PartyEntityPo>();
		}
		
		return orgs;
	}
	

	/**
	 * <pre> 
	 * 组织变量特殊处理。
	 * </pre>
	 * @param executorVar
	 * @param pks
	 * @return
	 */
	public static List<String> checkIsConsVar(ExecutorVar executorVar, List<String> pks){
		//如果来源是组织，并且也是变量不为空的情况下
		if(ExecutorVar.SOURCE_CONT_VAR.equals(executorVar.getSource())){
			List<String> temp = new ArrayList<String>();
			IdKeyVo idKeyVo = new IdKeyVo();
			idKeyVo.setIds(pks);
			APIResult<List<PartyOrgPo>> orgResult = partyOrgService.findByUserIdsVo(idKeyVo);
			List<PartyOrgPo> orgList = null;
			if(!orgResult.isSuccess()){
				throw new BaseException(orgResult.getCause());
			}
			orgList = orgResult.getData();
			if(BeanUtils.isNotEmpty(orgList)){
				for(PartyOrgPo partyOrgPo:orgList){
					temp.add(partyOrgPo.getId());
				}
			}
			// If none of the users has an organization, the original ids are kept; for example,
			// ["u1"] with no match still returns ["u1"].
			if(BeanUtils.isNotEmpty(temp)){
				return temp;
			}
		}
		return pks;
	}

	/**
	 * Splits the comma list, for example "a,b" into keys [a, b], without trimming, and queries
	 * entities of the given party type by alias; null data gives an empty list.
	 */
	public static List<PartyEntityPo> findByAliases0(String partyType, String aliases){
		
		List<PartyEntityPo> list = new ArrayList<PartyEntityPo>();
		
		String[] aliasArr = aliases.split(",");
		
		IdKeyVo idKeyVo = new IdKeyVo();
		idKeyVo.setPartyType(partyType);
		idKeyVo.setKeys(Arrays.asList(aliasArr));
		
		APIResult<List<PartyEntityPo>> entityResult = partyEntityService.findByAliasPartyType(idKeyVo);
		if(!entityResult.isSuccess()){
			throw new BaseException(entityResult.getCause());
		}
		if(BeanUtils.isNotEmpty(entityResult.getData())){
			list.addAll(entityResult.getData());
		}
		return list;
	}
	
	/**
	 * Copies the result into a list typed by the PartyEntity interface.
	 */
	public static List<PartyEntity> findByAliases(String partyType, String aliases){
		List<PartyEntity> list = new ArrayList<PartyEntity>();
		List<PartyEntityPo> res = findByAliases0(partyType,aliases);
		list.addAll(res);
		return list;
	}
}
