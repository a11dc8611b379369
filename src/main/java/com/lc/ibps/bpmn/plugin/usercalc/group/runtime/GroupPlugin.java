/*
 * Resolves task candidates as whole user groups rather than single users. queryByPluginDef hands
 * off to getIdentity, which asks getGroups for group records according to the source, then turns
 * each group into a map of id, name and group type for the identity converter. Group records come
 * from the groups of the starter, of the previous or current user or of a node's last auditor,
 * from ids computed out of a process variable, or from comma-separated group keys. A failed
 * service result throws BaseException, except during key lookups, where failed or empty results
 * are skipped.
 */
package com.lc.ibps.bpmn.plugin.usercalc.group.runtime;

import com.lc.ibps.api.base.model.PartyGroup;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmApprovalService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcHelper;
import com.lc.ibps.bpmn.plugin.usercalc.group.def.GroupPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyGroupService;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.vo.IdKeyVo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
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
public class GroupPlugin extends AbstractUserCalcPlugin {
	/**
	 * Source of every group lookup: by user id, by ids, and by key.
	 */
	@Autowired
	private IPartyGroupService partyGroupService;

	/**
	 * Approval-record lookup, used only by the "node" source.
	 */
	@Resource
	private BpmApprovalService bpmApprovalService;

	@SuppressWarnings("unchecked")
	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		GroupPluginDefine def = (GroupPluginDefine) pluginDef;
		return getIdentity(def, pluginSession);
	}

	/**
	 * Picks the groups, then delegates to the list overload for conversion; the two overloads
	 * differ only by parameter type.
	 */
	private List<BpmIdentity> getIdentity(GroupPluginDefine def, BpmUserCalcPluginSession pluginSession) {
		Map<String, Object> vars = pluginSession.getVariables();
		String source = def.getSource();

		List<PartyGroupPo> list = getGroups(def, pluginSession, vars, source);
		// When no groups are found, the converter is never called and an immutable empty list is
		// returned.
		if (BeanUtils.isEmpty(list)) {
			return Collections.emptyList();
		}
		return getIdentity(list);
	}

	/**
	 * 获取用户组列表
	 * 
	 * @param def
	 * @param pluginSession
	 * @param vars
	 * @param source
	 * @return
	 */
	private List<PartyGroupPo> getGroups(GroupPluginDefine def, BpmUserCalcPluginSession pluginSession, Map<String, Object> vars, String source) {
		// Most branches replace this list with the service's list; only the var branch adds into
		// it, and an unmatched source returns it empty.
		List<PartyGroupPo> list = new ArrayList<PartyGroupPo>();
		if ("start".equals(source)) {
			String startId = (String) vars.get("startUser");
			APIResult<List<PartyGroupPo>> groupResult = partyGroupService.findGroupByUserId(startId);
			if (!groupResult.isSuccess()) {
				throw new BaseException(groupResult.getCause());
			}
			list = groupResult.getData();
		} else if ("prev".equals(source)) {
			String userId = null;
			// The previous user takes precedence; the current user is the fallback when the key is
			// absent.
			if (vars.containsKey("prevUser")) {
				userId = vars.get("prevUser").toString();
			} else {
				userId = vars.get("curUser").toString();
			}
			APIResult<List<PartyGroupPo>> groupResult = partyGroupService.findGroupByUserId(userId);
			if (!groupResult.isSuccess()) {
				throw new BaseException(groupResult.getCause());
			}
			list = groupResult.getData();
		} else if ("var".equals(source)) {
			// 从流程变量中获取
			ExecutorVar executorVar = def.getVar();
			UserCalcHelper uch = new UserCalcHelper();
			// The computed values are treated as group ids and looked up in one batch call.
			List<String> pks = uch.getCalcsPKByExecutor(executorVar, pluginSession);
			IdKeyVo idKeyVo = new IdKeyVo();
			idKeyVo.setIds(pks);
			APIResult<List<PartyGroupPo>> groupResult = partyGroupService.findByIds(idKeyVo);
			if (!groupResult.isSuccess()) {
				throw new BaseException(groupResult.getCause());
			}
			list.addAll(groupResult.getData());
		} else if ("spec".equals(source)) {
			String groupKey = def.getGroupKey();
			// An empty key configuration yields no groups without calling the service.
			if (StringUtil.isEmpty(groupKey)) {
				return Collections.emptyList();
			}
			list = findByGroupKey(groupKey);
		} else if ("node".equals(source)) {
			String processInstanceId = (String) pluginSession.getVariables().get("instanceId_");
			List<IBpmTaskApproval> taskOpinionList = bpmApprovalService.findByInstNodeId(processInstanceId, def.getNodeId(), false);

			// 获取最后一次处理人 关联
			IBpmTaskApproval taskOpinion = null;
			// Only the latest approval's auditor is used; with no approvals the list stays empty.
			if (taskOpinionList.size() > 0) {
				taskOpinion = taskOpinionList.get(taskOpinionList.size() - 1);
			}
			if (taskOpinion != null) {
				APIResult<List<PartyGroupPo>> groupResult = partyGroupService.findGroupByUserId(taskOpinion.getAuditor());
				if (!groupResult.isSuccess()) {
					throw new BaseException(groupResult.getCause());
				}
				list = groupResult.getData();
			}
		}
		return list;
	}

	/**
	 * 获取流程授权主体实体
	 * 
	 * @param rslist
	 * @return
	 */
	private List<BpmIdentity> getIdentity(List<PartyGroupPo> rslist) {
		// 转换成标准形式的Map列表
		List<Map<String, String>> gs = new ArrayList<>();
		// Each record is read through the PartyGroup interface, and both type and partyType are
		// set to group so the converter builds group identities.
		for (PartyGroup itm : rslist) {
			Map<String, String> rs = new HashMap<>();
			rs.put("id", itm.getId());
			rs.put("name", itm.getName());
			rs.put("type", "group");
			rs.put("partyType", "group");
			gs.add(rs);
		}

		return getBpmIdentityConverter().convertByMapList(gs);
	}

	/**
	 * 根据分组KEY获取用户组
	 * 
	 * @param groupKey
	 * @return
	 */
	private List<PartyGroupPo> findByGroupKey(String groupKey) {

		List<PartyGroupPo> list = new ArrayList<PartyGroupPo>();

		// Keys are split on commas without trimming, e.g. "g1,g2" makes two getByKey calls in that
		// order, while "g1, g2" sends " g2" with its leading space.
		String[] groupKeyArr = groupKey.split(",");
		for (String groupKeyItem : groupKeyArr) {
			APIResult<PartyGroupPo> groupResult = partyGroupService.getByKey(groupKeyItem);
			// A failed or empty lookup for one key is skipped silently, so the other keys still
			// resolve.
			if (groupResult.isSuccess() && BeanUtils.isNotEmpty(groupResult.getData())) {
				list.add(groupResult.getData());
			}
		}
		return list;
	}

	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
