/*
 * Turns a definition's Groovy script into identities. The script runs over a copy of the session
 * variables, its answer becomes a list of user id strings, and the converter maps those ids to
 * identities.
 */
package com.lc.ibps.bpmn.plugin.usercalc.script.runtime;

import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.script.def.HrScriptPluginDefine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import javax.annotation.Resource;

/**
 * Runs the definition's Groovy script over the session variables. The script answers user ids,
 * as a collection or a comma-separated string.
 */
public class HrScriptPlugin extends AbstractUserCalcPlugin {

	@Resource
	private GroovyScriptEngine groovyScriptEngine;

	@Override
	protected List<BpmIdentity> queryByPluginDef(BpmUserCalcPluginSession pluginSession, IBpmPluginDefine pluginDef) {
		HrScriptPluginDefine def = (HrScriptPluginDefine) pluginDef;
		// The variables go in as a new HashMap, so the script works on its own map rather than the
		// session's.
		Object result = groovyScriptEngine.execute(def.getScript(), new HashMap<String, Object>(pluginSession.getVariables()));
		List<String> userIds = new ArrayList<String>();
		// A collection gives one id per element. Any other non-empty answer is split on commas, so
		// "u1,u2" gives u1 and u2 with no trimming. A null or empty answer leaves the list empty.
		if (result instanceof Collection) {
			for (Object userId : (Collection<?>) result) {
				userIds.add(String.valueOf(userId));
			}
		} else if (result != null && !result.toString().isEmpty()) {
			userIds.addAll(Arrays.asList(result.toString().split(",")));
		}
		return getBpmIdentityConverter().convertByUserIdList(userIds);
	}
}
