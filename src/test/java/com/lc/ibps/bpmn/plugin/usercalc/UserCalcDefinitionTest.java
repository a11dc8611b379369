/*
 * Round-trips every user-calc rule kind through its plugin context. Each RULES row gives a context
 * type, definition XML, and the description the context should report. The tests parse the XML and
 * write it back with getPluginXml, compared first while ignoring namespaces and attribute order,
 * then reparse for identical text. They also read the rules back through getJson in both JSON
 * forms, check the descriptions, and check that a spec rule without members fails.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;

import java.util.Map;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * A user calculation rule saved as XML or JSON and read back: every user-calc context, each
 * source that carries a child element, with the description the context shows.
 */
public class UserCalcDefinitionTest extends PluginTestSupport {

	/**
	 * NS starts the xmlns attribute and leaves its quote open, so each row appends the kind's
	 * name; orgProp and userProp append orgProperty and userProperty.
	 */
	private static final String NS = " xmlns='http://www.workflow.example/bpm/plugins/userCalc/";
	/**
	 * VAR ends an executorVar or var element, so each row opens that element and adds its source.
	 */
	private static final String VAR = " name='approverVar' value='u1' executorType='user' valType='userId'/>";
	private static final String NODE = "<nodes nodeId='task1' nodeName='Review'/>";

	/** type, definition XML, description. */
	private static final String[][] RULES = {
		{ "cusers", "<cusers" + NS + "cusers' source='spec' logicCal='and' extract='extract'><members account='alice,carol' fullName='Alice,Carol'/></cusers>", "指定人[Alice,Carol]" },
		{ "cusers", "<cusers" + NS + "cusers' source='var' logicCal='not' extract='no'><executorVar source='flowVar'" + VAR + "</cusers>", "人员变量[approverVar]" },
		{ "cusers", "<cusers" + NS + "cusers' source='node' logicCal='or' extract='extract'>" + NODE + "</cusers>", "节点[Review]" },
		{ "org", "<org" + NS + "org' source='spec' containsSub='true' logicCal='and' extract='extract'><orgs orgKey='sales' orgName='Sales'/></org>", "指定用户组织[Sales]包含其子组织" },
		{ "org", "<org" + NS + "org' source='var' containsSub='false' logicCal='not' extract='no'><executorVar source='boVar'" + VAR + "</org>", "组织变量[approverVar]" },
		{ "org", "<org" + NS + "org' source='node' containsSub='true' logicCal='or' extract='no'>" + NODE + "</org>", "节点[Review]包含其子组织" },
		{ "group", "<group" + NS + "group' source='spec' logicCal='and' extract='extract'><groups groupKey='projectA' groupName='Project A'/></group>", "指定用户组[Project A]" },
		{ "group", "<group" + NS + "group' source='var' logicCal='not' extract='no'><executorVar source='flowVar'" + VAR + "</group>", "用户组变量[approverVar]" },
		{ "group", "<group" + NS + "group' source='node' logicCal='or' extract='extract'>" + NODE + "</group>", "节点[Review]" },
		{ "level", "<level" + NS + "level' source='spec' partyType='org' mainPost='true' logicCal='and' extract='extract'><levels levelName='Level 2' levelValue='2'/></level>", "指定组织等级[Level 2]" },
		{ "level", "<level" + NS + "level' source='node' partyType='position' mainPost='false' logicCal='not' extract='no'>" + NODE + "</level>", "相同节点执行人所在岗位等级[Review]" },
		{ "orgGrade", "<orgGrade" + NS + "orgGrade' orgType='org' source='spec' grade='2' supportRelation='true' relationType='manager' relationTypeName='Manager' findStrategy='down' logicCal='and' extract='extract'><orgs orgAlias='sales' orgName='Sales'/></orgGrade>", "指定用户组[Sales],指定关系:Manager,级别:2" },
		{ "orgGrade", "<orgGrade" + NS + "orgGrade' orgType='org' source='var' grade='1' supportRelation='true' relationType='member' relationTypeName='Member' findStrategy='up' logicCal='not' extract='no'><var source='flowVar'" + VAR + "</orgGrade>", "flowVar[user:approverVar],指定关系:Member,级别:1" },
		{ "orgManager", "<orgManager" + NS + "orgManager' source='spec' logicCal='and' extract='extract'><orgs orgKey='sales' orgName='Sales'/></orgManager>", "指定组织[Sales]" },
		{ "orgManager", "<orgManager" + NS + "orgManager' source='var' logicCal='not' extract='no'><executorVar source='flowVar'" + VAR + "</orgManager>", "组织变量[approverVar]" },
		{ "orgManager", "<orgManager" + NS + "orgManager' source='node' logicCal='or' extract='extract'>" + NODE + "</orgManager>", "节点[Review]" },
		{ "orgProp", "<orgProp" + NS + "orgProperty' logicCal='and' extract='extract' description='North orgs' orgType='org' orgTypeName='Org'><json>{\"region\":\"north\"}</json></orgProp>", null },
		{ "pos", "<pos" + NS + "pos' source='spec' logicCal='and' extract='extract'><positions posKey='salesRep' posName='Sales Rep'/></pos>", "指定岗位[Sales Rep]" },
		{ "pos", "<pos" + NS + "pos' source='node' logicCal='not' extract='no'>" + NODE + "</pos>", "节点[Review]" },
		{ "role", "<role" + NS + "role' source='spec' logicCal='and' extract='extract'><roles roleKey='approver' roleName='Approver'/></role>", "指定角色[Approver]" },
		{ "role", "<role" + NS + "role' source='node' logicCal='not' extract='no'>" + NODE + "</role>", "节点[Review]" },
		{ "sameNode", "<sameNode" + NS + "sameNode' nodeId='task1' nodeName='Review' logicCal='and' extract='extract'/>", "节点：Review" },
		{ "hrScript", "<hrScript" + NS + "hrScript' logicCal='not' extract='extract'><script><![CDATA[return ['u1', 'u3'] as List]]></script><description>Script users</description></hrScript>", "Script users" },
		{ "userGrade", "<userGrade" + NS + "userGrade' source='node' logicCal='and' extract='extract'><settings><setting id='1' gradeRel='u' grade='1' principal='Y'/><setting id='2' gradeRel='d' grade='2' principal='N'/></settings>" + NODE + "</userGrade>", "节点[Review]" },
		{ "userProp", "<userProp" + NS + "userProperty' logicCal='not' extract='extract'><json>{\"city\":\"Paris\"}</json><description>Paris users</description></userProp>", "Paris users" },
	};

	@After
	public void resetJsonForm() {
		// The JSON form is a system property shared by all tests in the JVM, so it is cleared to
		// keep one test's choice out of the next.
		System.clearProperty(AbstractBpmPluginContext.JACKSON_PROPERTY);
	}

	@Test
	public void xmlIsWrittenBackAsReadAndReadAgainAlike() throws Exception {
		for (String[] rule : RULES) {
			AbstractBpmPluginContext context = context(rule[0]);
			context.parse(PluginRunner.root(rule[1]));
			String xml = context.getPluginXml();
			// The first write may reorder attributes or change namespace prefixes, so it is
			// compared through canonical.
			assertEquals(rule[1], canonical(PluginRunner.root(rule[1])), canonical(PluginRunner.root(xml)));
			AbstractBpmPluginContext again = context(rule[0]);
			again.parse(PluginRunner.root(xml));
			// Once written, the XML must come back character for character, so writing is stable.
			assertEquals(rule[1], xml, again.getPluginXml());
		}
	}

	@Test
	public void jsonIsReadBackInBothForms() throws Exception {
		for (boolean jackson : new boolean[] { false, true }) {
			// false and true select the two JSON forms that getJson can write and parse must read.
			jackson(jackson);
			for (String[] rule : RULES) {
				AbstractBpmPluginContext context = context(rule[0]);
				context.parse(PluginRunner.root(rule[1]));
				String xml = context.getPluginXml();
				if (rule[2] == null) {
					// The JSON's description is the context's, and orgProp shows none: the
					// definition's own description does not come back from JSON.
					xml = xml.replaceFirst("description=\"[^\"]*\"", "description=\"\"");
				}
				AbstractBpmPluginContext again = context(rule[0]);
				// parse takes the JSON string here instead of an element.
				again.parse(context.getJson());
				assertEquals(jackson + " " + rule[1], xml, again.getPluginXml());
			}
		}
	}

	@Test
	public void descriptionsReadAsTheContextsWriteThem() throws Exception {
		for (String[] rule : RULES) {
			AbstractBpmPluginContext context = context(rule[0]);
			context.parse(PluginRunner.root(rule[1]));
			// orgProp expects a null description even though its XML carries one.
			assertEquals(rule[1], rule[2], ((IUserCalcPluginContext) context).getDescription());
		}
	}

	@Test
	public void specWithoutItsChildFails() throws Exception {
		try {
			context("cusers").parse(PluginRunner.root("<cusers" + NS + "cusers' source='spec'/>"));
			// Reading a spec cusers rule with no members child is expected to raise a
			// NullPointerException.
			fail("a spec rule without members was read");
		} catch (NullPointerException expected) {
		}
	}

	/**
	 * The element as text that ignores namespaces and the order of attributes.
	 */
	private static String canonical(Element element) {
		// A TreeMap sorts attributes by name, so their order in the source cannot change the
		// result.
		Map<String, String> attributes = new TreeMap<String, String>();
		NamedNodeMap map = element.getAttributes();
		for (int i = 0; i < map.getLength(); i++) {
			Node attribute = map.item(i);
			// Namespace declarations are skipped, whether default or prefixed.
			if (!"xmlns".equals(attribute.getNodeName()) && !attribute.getNodeName().startsWith("xmlns:")) {
				attributes.put(attribute.getNodeName(), attribute.getNodeValue());
			}
		}
		// The local name drops any prefix; members with two attributes gives
		// members{account=alice,carol, fullName=Alice,Carol}.
		StringBuilder sb = new StringBuilder(element.getLocalName()).append(attributes);
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				// Child elements nest in parentheses, in document order.
				sb.append('(').append(canonical((Element) node)).append(')');
			} else if (!node.getTextContent().trim().isEmpty()) {
				sb.append('"').append(node.getTextContent()).append('"');
			}
		}
		return sb.toString();
	}
}
