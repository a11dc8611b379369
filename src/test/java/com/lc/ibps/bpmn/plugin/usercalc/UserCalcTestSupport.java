package com.lc.ibps.bpmn.plugin.usercalc;

import com.lc.ibps.base.core.data.HostData;
import com.lc.ibps.base.core.util.XmlUtil;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Runs a user calculation definition as the runner does, over the test data's variables with some
 * of them replaced.
 */
public abstract class UserCalcTestSupport extends PluginTestSupport {

	/**
	 * The ids the definition names; vars are pairs of name and value, a null value removes it.
	 */
	protected static List<String> calc(String xml, String... vars) throws Exception {
		return ids(identities(xml, vars));
	}

	@SuppressWarnings("unchecked")
	protected static List<BpmIdentity> identities(String xml, String... vars) throws Exception {
		Element root = PluginRunner.root(xml);
		// The root's local name picks the plugin context, which turns the element into that
		// plugin's definition.
		AbstractBpmPluginContext context = context(XmlUtil.localName(root));
		return (List<BpmIdentity>) runner.execute(context.getPluginClass(), context.parse(root), variables(vars));
	}

	protected static Map<String, Object> variables(String... vars) {
		// A copy, so the puts and removals below never change the shared test data seen by other
		// tests.
		Map<String, Object> variables = new HashMap<String, Object>(bean(HostData.class).map("variables"));
		// vars must come in name and value pairs. An odd count fails on vars[i + 1].
		for (int i = 0; i < vars.length; i += 2) {
			if (vars[i + 1] == null) {
				variables.remove(vars[i]);
			} else {
				variables.put(vars[i], vars[i + 1]);
			}
		}
		return variables;
	}
}
