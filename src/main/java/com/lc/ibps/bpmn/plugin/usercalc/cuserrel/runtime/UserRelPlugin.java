/*
 * Resolves task users from people related to a set of source users. getSourceUser takes the source
 * user ids from the plugin definition and the session variables. queryByPluginDef then asks the
 * party user service, for each id, for the users linked by the configured relation key and party,
 * and turns every match into a BpmIdentity. The definition passed in must be a
 * UserRelPluginDefine, because it is cast without a check.
 */
package com.lc.ibps.bpmn.plugin.usercalc.cuserrel.runtime;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;
import com.lc.ibps.bpmn.plugin.usercalc.UserCalcHelper;
import com.lc.ibps.bpmn.plugin.usercalc.cuserrel.def.UserRelPluginDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class UserRelPlugin extends AbstractUserCalcPlugin {
	/**
	 * Results come in order of source user, then of related user. A user related to two source
	 * users is added twice, because nothing here removes duplicates.
	 */
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		UserRelPluginDefine def = (UserRelPluginDefine) pluginDef;
        Map<String, Object> vars = pluginSession.getVariables();
		List<String> users = getSourceUser(vars, pluginSession, def);
		String relationKey = def.getRelationKey();
		String relationParty = def.getRelationParty();
        List<BpmIdentity> rtnList = new ArrayList<>();
        List<User> userList = null;
		// The bean is looked up once, before the loop. If it is absent, every source user gives an
		// empty list, so the method returns an empty result rather than failing.
		IPartyUserService partyUserService = AppUtil.getBean(IPartyUserService.class);
        for (String userId : users) {
        	if(partyUserService!= null){
        		APIResult<List<DefaultPartyUserPo>> usersResult = partyUserService.findByUserIdRelation(userId, relationKey, relationParty);
				// One failed service call throws its cause and ends the whole calculation. It does
				// not just skip that source user.
				if(!usersResult.isSuccess()){
					throw new BaseException(usersResult.getCause());
				}
        		userList = cast2User(usersResult.getData());
        	}else{
        		userList = new ArrayList<User>();
        	}
            // 根据user返回实际的人员
            for (User user : userList) {
                // Only the user id of each related record is used; the converter builds the
                // identity from it.
                BpmIdentity identity = getBpmIdentityConverter().convertByUserId(user.getUserId());
                rtnList.add(identity);
            }
        }
		return rtnList;
	}

	/**
	 * Maps the definition's source to user ids. start reads the startUser variable; prev and spec
	 * are handled below. var gives ids only for user-type variables, and any other source returns
	 * an empty list.
	 */
	private List<String> getSourceUser(Map<String, Object> vars, BpmUserCalcPluginSession pluginSession, UserRelPluginDefine def) {
		String source = def.getSource();
		List<String> users = new ArrayList<>();
		// 流程发起人
		if ("start".equals(source)) {
			String startId = (String) vars.get("startUser");
            users.add(startId);
		} else if ("prev".equals(source)) {
			String userId = null;
			// prevUser is used when the key exists; otherwise curUser is used in its place.
			if (vars.containsKey("prevUser")) {
                userId = vars.get("prevUser").toString();
            }else{
                userId = vars.get("curUser").toString();
            }
			users.add(userId);
        } else if ("spec".equals(source)) {
			String userKeys = def.getAccount();
			// Accounts are comma-separated, so "a,b" gives two lookups and two ids in that order.
			// Without the service bean no ids are added.
			String[] aryAccount = userKeys.split(",");
			IPartyUserService partyUserService = AppUtil.getBean(IPartyUserService.class);
			User user = null;
			for (String account : aryAccount) {
					if(partyUserService!= null){
						APIResult<PartyUserPo> userResult = partyUserService.getByAccount(account);
						if (!userResult.isSuccess()) {
							throw new BaseException(userResult.getCause());
						}
						user = userResult.getData();
						users.add(user.getUserId());
					}
			}
		// 人员变量
		} else if ("var".equals(source)) {
			ExecutorVar executorVar = def.getExecutorVar();
			// A variable whose executor type is not user yields no source users at all.
			if (!"user".equals(executorVar.getExecutorType())) {
				return users;
			}
			UserCalcHelper uch = new UserCalcHelper();
			List<String> userIds = uch.getCalcsPKByExecutor(executorVar, pluginSession);
            users.addAll(userIds);
		}
		return users;
	}
	
	/**
	 * Copies each element because a List<DefaultPartyUserPo> cannot be assigned to a List<User>,
	 * even though each element is a User.
	 */
	private List<User> cast2User(List<DefaultPartyUserPo> list){
		List<User> result = new ArrayList<User>();
		for (DefaultPartyUserPo user : list) {
			result.add(user);
		}
		return result;
	}

	/**
	 * Tells the caller that this plugin's users can be calculated for a runtime preview.
	 */
	public boolean supportRuntimePreView() {
		return true;
	}
}
