/*
 * Runs the organisation-attribute rule. The stored json condition goes to the party user service,
 * and each matching user's ID is converted into a task identity.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orgprop.runtime;

import com.lc.ibps.api.base.model.User;
import com.lc.ibps.api.org.engine.IPartyEngine;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.orgprop.def.OrgPropPluginDefine;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Resource;

public class OrgPropPlugin extends AbstractUserCalcPlugin {

	@Resource
	private IPartyEngine orgEngine;

	public OrgPropPlugin() {
		super();
	}

	@Override
	public List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		List<BpmIdentity> list = new ArrayList<BpmIdentity>();
		OrgPropPluginDefine orgPropDef = (OrgPropPluginDefine) pluginDef;

		// The json string is passed through as is; the party user service interprets it as the
		// attribute filter.
		List<User> defaultPartyUserPoList = orgEngine.getPartyUserService().findByPartyAttrParam(orgPropDef.getJson());

		// IDs are added in the order the service returns them, without removing repeats.
		List<String> users = new ArrayList<String>();
		for (User u : defaultPartyUserPoList) {
			users.add(u.getUserId());
		}
		list.addAll(getBpmIdentityConverter().convertByUserIdList(users));
		return list;
	}


}
