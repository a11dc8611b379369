/*
 * Finds candidate users whose party attributes match the JSON query stored in the plugin
 * definition. The query is sent as the "paramJson" parameter to the party user service. If the
 * call fails, a BaseException is raised. Otherwise each returned user's id is collected and the
 * ids are converted to BpmIdentity objects in one batch.
 */
package com.lc.ibps.bpmn.plugin.usercalc.userprop.runtime;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.userprop.def.UserPropPluginDefine;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.annotation.Resource;

/**
 * 用户属性。
 * 
 *
 */
public class UserPropPlugin extends AbstractUserCalcPlugin {
	
    @Resource
    private IPartyUserService partyUserService;

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
        List<BpmIdentity> list = new ArrayList<BpmIdentity>();
        UserPropPluginDefine userPropDef = (UserPropPluginDefine) pluginDef;

        APIRequest request = new APIRequest();
        // The stored JSON is passed as-is; this class never parses or checks it.
        request.addParameters("paramJson", userPropDef.getJson());
        APIResult<List<DefaultPartyUserPo>> usersResult = partyUserService.findByPartyAttrParamJson(request);
		// A failed lookup aborts the calculation instead of yielding no candidates.
		if(usersResult.isFailed()){
			throw new BaseException(usersResult.getCause());
		}
        
        // Null or empty data becomes an empty list, so the method then returns no identities.
        List<User> userList = cast2User(usersResult.getData());
       
        List<String> users = new ArrayList<String>();
        for(User u : userList){
      	    users.add(u.getUserId());
        }

        // The ids keep the order in which the service returned the users.
        list.addAll(getBpmIdentityConverter().convertByUserIdList(users));

        return list;
	}
	
	private List<User> cast2User(List<DefaultPartyUserPo> users){
		// Each DefaultPartyUserPo is added as a User, which relies on the entity being assignable
		// to that interface.
		if(BeanUtils.isEmpty(users)){
			return Collections.emptyList();
		}
		List<User> res = new ArrayList<>();
		for(DefaultPartyUserPo user : users){
			res.add(user);
		}
		return res;
	}


	@Override
	public boolean supportRuntimePreView() {
		return true;
	}

}
