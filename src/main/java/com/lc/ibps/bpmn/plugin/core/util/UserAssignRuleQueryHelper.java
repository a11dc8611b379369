package com.lc.ibps.bpmn.plugin.core.util;

import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.bpmn.api.constant.LogicType;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Runs user assignment rules. Rules are taken by group number, lowest first, and the first group
 * with any identity answers; the rules of a group are merged without repeats.
 */
public class UserAssignRuleQueryHelper {

	public static List<BpmIdentity> query(List<UserAssignRule> rules, BpmUserCalcPluginSession pluginSession) {
		// TreeMap orders groups by number, lowest first; the rules in a group keep their list
		// order.
		Map<Integer, List<UserAssignRule>> groups = new TreeMap<Integer, List<UserAssignRule>>();
		for (UserAssignRule rule : rules) {
			groups.computeIfAbsent(rule.getGroupNo(), groupNo -> new ArrayList<UserAssignRule>()).add(rule);
		}
		for (List<UserAssignRule> group : groups.values()) {
			List<BpmIdentity> identities = new ArrayList<BpmIdentity>();
			for (UserAssignRule rule : group) {
				addNew(identities, queryRule(rule, pluginSession));
			}
			// An empty group falls through to the next; if no group has identities the answer is
			// an empty list, never null.
			if (!identities.isEmpty()) {
				return identities;
			}
		}
		return new ArrayList<BpmIdentity>();
	}

	/**
	 * Runs the calculations in order, each joined to the result so far by its logicCal: or adds,
	 * and keeps what both hold, not removes.
	 */
	private static List<BpmIdentity> queryRule(UserAssignRule rule, BpmUserCalcPluginSession pluginSession) {
		// Starts empty, so an AND or NOT as the first calculation leaves it empty; only OR adds.
		List<BpmIdentity> identities = new ArrayList<BpmIdentity>();
		for (IUserCalcPluginContext calc : rule.getCalcs()) {
			AbstractUserCalcPlugin plugin = (AbstractUserCalcPlugin) AppUtil.getBean(calc.getPluginClass());
			List<BpmIdentity> found = plugin.execute(pluginSession, calc.getBpmPluginDefine());
			LogicType logic = ((AbstractUserCalcPluginDefine) calc.getBpmPluginDefine()).getLogicCal();
			// [a,b] with AND [b,c] gives [b]; a following NOT [b] gives [].
			if (LogicType.AND.equals(logic)) {
				identities.retainAll(found);
			} else if (LogicType.NOT.equals(logic)) {
				identities.removeAll(found);
			} else {
				// Any other logic, null included, counts as OR.
				addNew(identities, found);
			}
		}
		return identities;
	}

	private static void addNew(List<BpmIdentity> identities, List<BpmIdentity> found) {
		for (BpmIdentity identity : found) {
			// Repeats are found by BpmIdentity.equals, one contains scan per identity.
			if (!identities.contains(identity)) {
				identities.add(identity);
			}
		}
	}
}
