/*
 * Checks the user calculations that walk the directory. Each one is fed a definition, usually XML
 * through calc or identities and, for the relation plugin, JSON through runner.execute, and the
 * ids that come back are compared in order with what the shared test data should yield. Every call
 * starts from a fresh copy of the test data's variables, with only the overrides it names. The
 * error tests call fail() right after the calculation, so a calculation that returns instead of
 * throwing fails the test.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.bpmn.api.exception.UserCalcException;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.plugin.usercalc.cuserrel.def.UserRelPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.cuserrel.runtime.UserRelPlugin;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The user calculations that ask the directory for levels, grades, superiors and subordinates,
 * relations, managers and attributes.
 */
public class UserCalcDirectoryTest extends UserCalcTestSupport {

	/**
	 * assertEquals on lists also checks order, so each expectation below pins the order in which
	 * the plugin returns ids, not just which ids it returns.
	 */
	@Test
	public void levelNamesThePartiesAtTheLevelOfEachSource() throws Exception {
		assertEquals(asList("o2", "o3"), calc("<level source='start' partyType='org' mainPost=''/>"));
		// bob holds p1 (level 2) and his main position p2 (level 1)
		assertEquals(asList("p2", "p3"), calc("<level source='prev' partyType='position' mainPost='Y'/>"));
		// mainPost 'N' drops bob's main position p2, so only p1's level counts; compare the 'Y'
		// case above, which gives p2 and p3.
		assertEquals(asList("p1"), calc("<level source='prev' partyType='position' mainPost='N'/>"));
		// An empty mainPost keeps both of bob's positions, so the parties of both levels come back
		// together: the 'Y' and 'N' results merged into p1, p2, p3.
		assertEquals(asList("p1", "p2", "p3"), calc("<level source='prev' partyType='position' mainPost=''/>"));
		// nodeName is left empty, so the node is found by its nodeId alone.
		assertEquals(asList("o1"), calc("<level source='node' partyType='org' mainPost=''><nodes nodeId='UserTask2' nodeName=''/></level>"));
		// levelValue names two levels at once, separated by a comma, and the orgs of both levels
		// are returned in one list.
		assertEquals(asList("o2", "o3", "o4"), calc("<level source='spec' partyType='org'><levels levelName='' levelValue='2,3'/></level>"));
	}

	/**
	 * Covers two failure paths: a source the level plugin does not support, and a level that has
	 * no org. Each has its own exception type and an exact message.
	 */
	@Test
	public void levelErrors() throws Exception {
		try {
			// 'var' is not a source the level plugin handles, and the message checked below is
			// what tells this failure apart.
			calc("<level source='var' partyType='org'/>");
			fail();
		} catch (BaseException e) {
			assertEquals("no supports party type.", e.getMessage());
		}
		try {
			// Level 9 has no org in the test data, so the plugin throws instead of returning an
			// empty list.
			calc("<level source='spec' partyType='org'><levels levelName='' levelValue='9'/></level>");
			fail();
		} catch (UserCalcException e) {
			// The message is compared verbatim, so it depends on the id and name that the test
			// data gives the next task node.
			assertEquals("下个任务执行节点【UserTask1:Approve order】没有找到组织对应的等级", e.getMessage());
		}
	}

	@Test
	public void orgGradeNamesRelatedUsersOrTheOrgs() throws Exception {
		// Format string with three slots (grade, supportRelation, findStrategy) that stops at an
		// open source attribute. Each call appends the source value and closes the element itself,
		// so the spec and var cases can add child elements.
		String grade = "<orgGrade orgType='org' grade='%s' supportRelation='%s' relationType='hr' relationTypeName='' findStrategy='%s' source=";
		// alice's org o2 is under o1, of grade 1, where carol has the hr relation
		assertEquals(asList("u3"), calc(String.format(grade, "1", "true", "up") + "'start'/>"));
		// With findStrategy 'down' the grade is sought below the org aliased hq, and
		// supportRelation true returns the users who hold the hr relation there rather than the
		// org.
		assertEquals(asList("u1"), calc(String.format(grade, "2", "true", "down") + "'spec'><orgs orgAlias='hq' orgName=''/></orgGrade>"));
		// supportRelation false returns the matching orgs themselves instead of related users.
		assertEquals(asList("o2"), calc(String.format(grade, "1", "false", "up") + "'prev'/>"));
		// consVar reads the approvers variable and starts from the orgs of the users it names.
		assertEquals(asList("o1", "o3"), calc(String.format(grade, "1", "false", "up")
				+ "'var'><var source='consVar' name='approvers' executorType='org' valType='orgId' value=''/></orgGrade>"));
		// An empty orgType gives an empty list, not an error.
		assertEquals(Collections.emptyList(), calc("<orgGrade orgType='' grade='1' source='start'/>"));
	}

	@Test
	public void userGradeNamesSuperiorsAndSubordinatesOnce() throws Exception {
		// Four settings that are run in id order and concatenated. The third names someone the
		// second already named, so the expected list keeps that user only once, at the first place
		// they appear.
		String settings = "<setting id='1' gradeRel='u' grade='1' principal='Y'/><setting id='2' gradeRel='s' grade='0' principal='N'/>"
				+ "<setting id='3' gradeRel='s' grade='0' principal='Y'/><setting id='4' gradeRel='d' grade='1' principal='N'/>";
		// o1's manager, o2's members, o2's manager again, o4's members
		assertEquals(asList("u3", "u1", "u2", "u5"), calc("<userGrade source='start'><settings>" + settings + "</settings></userGrade>"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void userRelNamesTheRelatedUsersOfEachSource() throws Exception {
		// Shared JSON prefix with the relation key and party. Each entry of defs completes it with
		// a source and the fields that source needs.
		String rel = "\"relationKey\":\"mentor\",\"relationParty\":\"o2\",\"source\":";
		// Only the var definition reads the flow variable who, which the loop sets to 'u1,u2' for
		// every run.
		String[] defs = { "\"start\"", "\"prev\"", "\"spec\",\"account\":\"alice,bob\"",
				"\"var\",\"executorVar\":{\"source\":\"flowVar\",\"name\":\"who\",\"executorType\":\"user\",\"valType\":\"userId\"}" };
		// expected.get(i) belongs to defs[i]. The spec case (alice,bob) and the var case (u1,u2)
		// name the same two users, so both expect u2 and u3.
		List<List<String>> expected = asList(asList("u2"), asList("u3"), asList("u2", "u3"), asList("u2", "u3"));
		for (int i = 0; i < defs.length; i++) {
			// UserRelPlugin takes a JSON definition, so it is built with JacksonUtil and run
			// through runner.execute directly instead of calc.
			UserRelPluginDefine def = JacksonUtil.getDTO("{" + rel + defs[i] + "}", UserRelPluginDefine.class);
			assertEquals(expected.get(i), ids((List<BpmIdentity>) runner.execute(UserRelPlugin.class, def, variables("who", "u1,u2"))));
		}
	}

	@Test
	public void orgManagerNamesTheManagersOnlyWhenExtracted() throws Exception {
		// extract='extract' turns each listed org into its manager users, and the managers come
		// back in the order of orgKey: hq, then sales.
		List<BpmIdentity> managers = identities("<orgManager source='spec' extract='extract'><orgs orgKey='hq,sales' orgName=''/></orgManager>");
		assertEquals(asList("u3", "u2"), ids(managers));
		// Extracted identities are users, with the type employee.
		assertEquals("employee", managers.get(0).getType());
		// Without extract the org itself is returned, marked with the orgManager party type.
		List<BpmIdentity> orgs = identities("<orgManager source='start'/>");
		assertEquals(asList("o2"), ids(orgs));
		assertEquals("orgManager", orgs.get(0).getPartyType());
	}

	@Test
	public void attributeFiltersNameTheMatchingUsers() throws Exception {
		// orgProp passes its JSON to the directory's attribute query and names every user that
		// matches.
		assertEquals(asList("u1", "u2", "u3"), calc("<orgProp><json>{\"region\":\"north\"}</json></orgProp>"));
		// userProp filters on user attributes, and the empty description element does not stop it.
		assertEquals(asList("u1", "u3"), calc("<userProp><json>{\"city\":\"Paris\"}</json><description/></userProp>"));
	}
}
