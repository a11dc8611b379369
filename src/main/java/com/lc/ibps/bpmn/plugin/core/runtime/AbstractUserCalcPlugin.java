/*
 * Runs user calculations. execute hands the work to the subclass's queryByPluginDef, while run
 * evaluates whole assignment rules through UserAssignRuleQueryHelper. The injected
 * BpmIdentityConverter reaches subclasses only through getBpmIdentityConverter.
 */
package com.lc.ibps.bpmn.plugin.core.runtime;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.BpmIdentityConverter;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleQueryHelper;

import java.util.List;

import javax.annotation.Resource;

/**
 * Base of the user calculation plugins: a definition in, the identities it names out.
 */
public abstract class AbstractUserCalcPlugin implements IRuntimePlugin<BpmUserCalcPluginSession, IBpmPluginDefine, List<BpmIdentity>> {

	@Resource
	private BpmIdentityConverter bpmIdentityConverter;

	@Override
	public List<BpmIdentity> execute(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		// The session and the definition go to the subclass unchanged.
		return queryByPluginDef(pluginSession, pluginDef);
	}

	/**
	 * The identities of the given rules, as UserAssignRuleQueryHelper answers them.
	 */
	public List<BpmIdentity> run(BpmUserCalcPluginSession pluginSession, List<UserAssignRule> userAssignRules) {
		return UserAssignRuleQueryHelper.query(userAssignRules, pluginSession);
	}

	protected abstract List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef);

	/**
	 * Design-time preview is on unless a subclass overrides this.
	 */
	public boolean supportPreView() {
		return true;
	}

	/**
	 * Runtime preview is off unless a subclass overrides this.
	 */
	public boolean supportRuntimePreView() {
		return false;
	}

	protected BpmIdentityConverter getBpmIdentityConverter() {
		return bpmIdentityConverter;
	}
}
