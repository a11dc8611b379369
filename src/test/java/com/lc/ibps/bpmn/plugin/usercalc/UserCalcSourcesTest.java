/*
 * Checks, source by source, how each user calculation turns a definition into identity ids. calc
 * parses the XML, runs the matching plugin over a copy of the test data's variables with the given
 * overrides, and the ids are compared in order. The sources are start, prev, spec, var (flow,
 * business-object or constant variables) and node, and the approver, sameNode and hrScript plugins
 * each have a test of their own. The last two tests check that a failed directory lookup keeps its
 * own message and that a business-object variable without a dot is rejected.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.bpmn.api.exception.UserCalcException;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.plugin.usercalc.approver.def.ApproverPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.approver.runtime.ApproverPlugin;

import java.util.Collections;
import java.util.List;

import org.junit.Test;

/**
 * The user calculations that read a user, an org, a role, a position or a group from the flow:
 * each source of each plugin, run as the runner joins them over the test data.
 */
public class UserCalcSourcesTest extends UserCalcTestSupport {

	/**
	 * Template for the executorVar child that the var source reads. value is always left empty, so
	 * the value comes from the variable that is named.
	 */
	private static final String VAR = "<executorVar source='%s' name='%s' executorType='%s' valType='%s' value=''/>";

	/**
	 * Fills VAR in the order source, name, executorType, valType.
	 */
	private static String var(String source, String name, String executorType, String valType) {
		return String.format(VAR, source, name, executorType, valType);
	}

	@Test
	public void cusersNamesTheUsersOfEachSource() throws Exception {
		assertEquals(asList("u1"), calc("<cusers source='start'/>"));
		assertEquals(asList("u2"), calc("<cusers source='prev'/>"));
		// A null value removes prevUser, and the prev source then yields curUser, here u4.
		assertEquals(asList("u4"), calc("<cusers source='prev'/>", "prevUser", null, "curUser", "u4"));
		// erin is deleted
		assertEquals(asList("u1", "u2"), calc("<cusers source='spec'><members account='alice,erin,bob' fullName=''/></cusers>"));
		// approvers comes from the test data unchanged, with no override.
		assertEquals(asList("u3", "u4"), calc("<cusers source='var'>" + var("flowVar", "approvers", "user", "userId") + "</cusers>"));
		// The variable may also be a JSON array of objects with id fields, and its order is kept:
		// u4 before u1.
		assertEquals(asList("u4", "u1"), calc("<cusers source='var'>" + var("flowVar", "who", "user", "userId") + "</cusers>",
				"who", "[{\"id\":\"u4\"},{\"id\":\"u1\"}]"));
		// boVar joins a business object and its field with a dot. The form without a dot is the
		// error checked in aBusinessObjectVariableNeedsADot.
		assertEquals(asList("u2"), calc("<cusers source='var'>" + var("boVar", "order.owner", "user", "userId") + "</cusers>"));
		// The node source gives u4 for UserTask1, the same user that sameNode reports for that
		// node.
		assertEquals(asList("u4"), calc("<cusers source='node'><nodes nodeId='UserTask1' nodeName=''/></cusers>"));
	}

	/**
	 * ApproverPluginDefine carries no settings, so the plugin is run directly with a blank define,
	 * and the instance is chosen only through the instanceId_ variable.
	 */
	@Test
	@SuppressWarnings("unchecked")
	public void approverNamesEachAuditorOnceByLatestApproval() throws Exception {
		// i2: the start node, an empty and a "0" auditor are left out; u2 approved again after u3
		assertEquals(asList("u3", "u2"), ids((List<BpmIdentity>) runner.execute(ApproverPlugin.class, new ApproverPluginDefine(),
				variables("instanceId_", "i2"))));
	}

	@Test
	public void sameNodeNamesTheLastAuditorOfTheNode() throws Exception {
		assertEquals(asList("u4"), calc("<sameNode nodeId='UserTask1' nodeName=''/>"));
		// A node with no audit record yields an empty list, not an error.
		assertEquals(Collections.emptyList(), calc("<sameNode nodeId='UserTask9' nodeName=''/>"));
	}

	@Test
	public void orgNamesTheOrgsOfEachSourceWithOrWithoutSubOrgs() throws Exception {
		// containsSub true adds sub-orgs, so o4 comes back with o2; the prev case below turns this
		// off.
		assertEquals(asList("o2", "o4"), calc("<org source='start' containsSub='true'/>"));
		assertEquals(asList("o2"), calc("<org source='prev' containsSub='false'/>"));
		assertEquals(asList("o1", "o3"), calc("<org source='spec'><orgs orgKey='hq,rd' orgName=''/></org>"));
		// flowVar with valType orgId takes the variable's value as the org id itself, here the
		// overridden dept.
		assertEquals(asList("o3"), calc("<org source='var'>" + var("flowVar", "dept", "org", "orgId") + "</org>", "dept", "o3"));
		// consVar: the orgs of the users the variable names
		assertEquals(asList("o1", "o3"), calc("<org source='var'>" + var("consVar", "approvers", "org", "orgId") + "</org>"));
		// With containsSub the orgs reached from UserTask2 come back together with everything
		// below them, four orgs in all.
		assertEquals(asList("o1", "o2", "o3", "o4"), calc("<org source='node' containsSub='true'><nodes nodeId='UserTask2' nodeName=''/></org>"));
	}

	@Test
	public void roleNamesTheRolesOfEachSource() throws Exception {
		assertEquals(asList("r1"), calc("<role source='start'/>"));
		assertEquals(asList("r2"), calc("<role source='prev'/>"));
		assertEquals(asList("r2"), calc("<role source='spec'><roles roleKey='auditor' roleName=''/></role>"));
		assertEquals(asList("r1"), calc("<role source='node'><nodes nodeId='UserTask2' nodeName=''/></role>"));
	}

	@Test
	public void posNamesThePositionsOfEachSource() throws Exception {
		assertEquals(asList("p1"), calc("<pos source='start'/>"));
		// The previous user holds two positions, and both are returned.
		assertEquals(asList("p1", "p2"), calc("<pos source='prev'/>"));
		assertEquals(asList("p3"), calc("<pos source='spec'><positions posKey='director' posName=''/></pos>"));
		assertEquals(asList("p2"), calc("<pos source='node'><nodes nodeId='UserTask1' nodeName=''/></pos>"));
	}

	@Test
	public void groupNamesTheGroupsOfEachSource() throws Exception {
		assertEquals(asList("g1"), calc("<group source='start'/>"));
		assertEquals(asList("g1", "g2"), calc("<group source='prev'/>"));
		// executorType 'fixed' with an empty valType takes the variable's text as the group id
		// itself.
		assertEquals(asList("g2"), calc("<group source='var'>" + var("flowVar", "team", "fixed", "") + "</group>", "team", "g2"));
		// an unknown key is passed over
		assertEquals(asList("g2"), calc("<group source='spec'><groups groupKey='projectB,nope' groupName=''/></group>"));
		assertEquals(asList("g2"), calc("<group source='node'><nodes nodeId='UserTask1' nodeName=''/></group>"));
	}

	@Test
	public void hrScriptNamesTheUsersTheScriptAnswers() throws Exception {
		// The script runs with the flow variables bound, so startUser resolves to the start user's
		// id, and a returned list is read item by item.
		assertEquals(asList("u1", "u4"), calc("<hrScript><script><![CDATA[[startUser, 'u4']]]></script></hrScript>"));
		// A string answer is split at its commas into ids.
		assertEquals(asList("u2", "u3"), calc("<hrScript><script>'u2,u3'</script></hrScript>"));
	}

	@Test
	public void aFailedDirectoryLookupRaisesItsCause() throws Exception {
		try {
			// An unknown start user makes the directory lookup fail, and the exception carries the
			// directory's own message, not a message of the plugin's.
			calc("<role source='start'/>", "startUser", "ghost");
			fail();
		} catch (BaseException e) {
			assertEquals("user [ghost] not found", e.getMessage());
		}
	}

	@Test(expected = UserCalcException.class)
	public void aBusinessObjectVariableNeedsADot() throws Exception {
		// 'owner' has no dot between the business object and the field, so the var source throws
		// UserCalcException.
		calc("<cusers source='var'>" + var("boVar", "owner", "user", "userId") + "</cusers>");
	}
}
