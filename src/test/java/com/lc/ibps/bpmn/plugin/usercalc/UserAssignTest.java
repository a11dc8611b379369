/*
 * Checks the user query plugin over assignment rules parsed from XML. Rules sharing a groupNo form
 * a group, and the lowest-numbered group that yields identities answers, its rules' results merged
 * without repeats. Within a rule, calculations combine by their logicCal. assign runs the plugin
 * with the variable who set to ghost,u4,u5 and returns the identity ids.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;
import com.lc.ibps.bpmn.plugin.task.userassign.def.UserAssignPluginDefine;
import com.lc.ibps.bpmn.plugin.task.userassign.plugin.UserQueryPlugin;

import java.util.List;

import org.junit.Test;

/**
 * A task's user assignment: rules in groups, calculations joined by or, and, not.
 */
public class UserAssignTest extends UserCalcTestSupport {

	/**
	 * The approver role is answered as the party r1.
	 */
	private static final String APPROVER_ROLE = "<role source='spec'><roles roleKey='approver' roleName=''/></role>";

	@SuppressWarnings("unchecked")
	private static List<String> assign(String rules) throws Exception {
		UserAssignPluginDefine def = new UserAssignPluginDefine();
		def.setRuleList(UserAssignRuleParser.parse(PluginRunner.root("<userAssign>" + rules + "</userAssign>")));
		// who lists one unknown id, one existing user and one deleted user, for the var
		// calculation below.
		return ids((List<BpmIdentity>) runner.execute(UserQueryPlugin.class, def, variables("who", "ghost,u4,u5")));
	}

	private static String rule(int groupNo, String calcs) {
		return "<userRule name='r" + groupNo + "' groupNo='" + groupNo + "'><calcs>" + calcs + "</calcs></userRule>";
	}

	private static String users(String accounts, String logicCal) {
		return "<cusers source='spec' logicCal='" + logicCal + "'><members account='" + accounts + "' fullName=''/></cusers>";
	}

	@Test
	public void theFirstGroupWithIdentitiesAnswersItsRulesMerged() throws Exception {
		String group2 = rule(2, "<cusers source='start'/>");
		// or adds, not removes, and keeps what both hold; the rules of a group merge without repeats
		String group1 = rule(1, APPROVER_ROLE + users("bob,carol", "or") + users("carol", "not"))
				+ rule(1, users("bob,dave", "or") + users("dave,alice", "and"));
		// Rule one gives r1 and bob, since carol is added then removed; rule two keeps only dave,
		// whom both lists hold. Group 2 is placed first in the XML yet loses to group 1.
		assertEquals(asList("r1", "u2", "u4"), assign(group2 + group1));
		// bob added then removed leaves group 1 empty, so group 2, the start user u1, answers.
		assertEquals(asList("u1"), assign(group2 + rule(1, users("bob", "or") + users("bob", "not"))));
	}

	@Test
	public void employeesTheDirectoryDoesNotConfirmAreDropped() throws Exception {
		// ghost is unknown and u5 deleted; the role passes as a party
		String var = "<cusers source='var'><executorVar source='flowVar' name='who' executorType='user' valType='userId' value=''/></cusers>";
		// Of ghost, u4 and u5, only u4 survives the directory check.
		assertEquals(asList("r1", "u4"), assign(rule(1, APPROVER_ROLE + var)));
	}
}
