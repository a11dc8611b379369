/*
 * Checks the reminder, copy-to and task notify definitions. Reminder goes through its plugin
 * context from XML to JSON and back under both readers. Copy-to is built in code and written both
 * by json-lib and by CopyToUtil's own JSON. Task notify is read and written by JAXB, with the
 * calculations of its user rules kept as raw DOM elements. resetJackson clears the reader switch
 * after each test, because the switch lives in the JVM's system properties.
 */
package com.lc.ibps.bpmn.plugin.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.base.core.util.JAXBUtil;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;
import com.lc.ibps.bpmn.plugin.task.taskcopyto.def.TaskCopyToPluginDefine;
import com.lc.ibps.bpmn.plugin.task.taskcopyto.util.CopyToUtil;
import com.lc.ibps.bpmn.plugin.task.tasknotify.def.model.NotifyItem;
import com.lc.ibps.bpmn.plugin.task.tasknotify.entity.Notify;
import com.lc.ibps.bpmn.plugin.task.tasknotify.entity.ObjectFactory;
import com.lc.ibps.bpmn.plugin.task.tasknotify.entity.TaskNotify;
import com.lc.ibps.bpmn.plugin.task.tasknotify.entity.UserRule;

import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JsonConfig;

import org.junit.After;
import org.junit.Test;
import org.w3c.dom.Element;

/**
 * The task plugin definitions: reminder, copy-to and task notify.
 */
public class TaskPluginDefinitionTest extends PluginTestSupport {

	/**
	 * Two items cover the optional parts. r1 has a dueAction, remind timings and a callScript,
	 * while r2 has none. r1's html body holds escaped markup that must come back escaped.
	 */
	private static final String REMINDER = "<taskReminder xmlns=\"http://www.bpm.example/bpm/plugins/task/reminder\">"
			+ "<item dueAction=\"auto-next\" name=\"r1\" currentNode=\"task1\" relNodeId=\"task1\" relNodeEvent=\"create\" dueTime=\"60\" relTimeType=\"caltime\">"
			+ "<conExpression>return true;</conExpression><remind startTime=\"10\" interval=\"5\" sendTimes=\"3\" msgType=\"email\">"
			+ "<plainText msgType=\"rel\">Please act</plainText><html msgType=\"abs\">&lt;b&gt;Please act&lt;/b&gt;</html></remind>"
			+ "<callScript>println 'x'</callScript></item>"
			+ "<item name=\"r2\" currentNode=\"task2\" relNodeId=\"task1\" relNodeEvent=\"complete\" dueTime=\"120\" relTimeType=\"worktime\">"
			+ "<conExpression>1==1</conExpression><remind msgType=\"sms\"><plainText>Hurry</plainText><html>Hurry</html></remind></item>"
			+ "</taskReminder>";

	/**
	 * A template whose %s and %d take the rule name and the group number. Its calculations carry
	 * no namespace, and item() parses it through UserAssignRuleParser.
	 */
	private static final String RULES = "<r><userRule name=\"%s\" groupNo=\"%d\"><calcs>"
			+ "<cusers source=\"start\" logicCal=\"or\" extract=\"no\"/>"
			+ "<role source=\"spec\" logicCal=\"and\" extract=\"no\"><roles roleKey=\"r1\" roleName=\"Approver\"/></role>"
			+ "</calcs></userRule></r>";

	/**
	 * The n and b prefixes put the notify and userRule elements in their own namespaces, while
	 * cusers declares a default namespace of its own. onComplete holds a notify with no rules.
	 */
	private static final String TASK_NOTIFY = "<taskNotify xmlns=\"http://www.bpmhome.cn/bpm/plugins/task/taskNotify\""
			+ " xmlns:n=\"http://www.bpmhome.cn/bpm/plugins/task/baseNotify\" xmlns:b=\"http://www.bpmhome.cn/bpm/plugins/userCalc/base\">"
			+ "<onCreate><n:notify msgTypes=\"mail,inner\" subTypeKey=\"k1\"><b:userRule name=\"starter\" groupNo=\"2\">"
			+ "<b:description>the starter</b:description><b:calcs>"
			+ "<cusers xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/cusers\" source=\"start\" logicCal=\"or\" extract=\"no\"/>"
			+ "</b:calcs></b:userRule></n:notify></onCreate>"
			+ "<onComplete><n:notify msgTypes=\"sms\"/></onComplete></taskNotify>";

	@After
	public void resetJackson() {
		System.clearProperty(AbstractBpmPluginContext.JACKSON_PROPERTY);
	}

	@Test
	public void reminderRoundTripsThroughXmlAndBothJsonForms() throws Exception {
		AbstractBpmPluginContext context = context("reminder");
		context.parse(PluginRunner.root(REMINDER));
		assertEquals(REMINDER, context.getPluginXml());
		String json = context.getJson();
		// The lower-case auto-next from the XML appears as AUTO_NEXT in the JSON, so the action is
		// written under its constant name.
		assertTrue(json, json.contains("\"dueAction\":\"AUTO_NEXT\""));
		for (boolean on : new boolean[] { false, true }) {
			jackson(on);
			AbstractBpmPluginContext back = context("reminder");
			back.parse(json);
			assertEquals("jackson " + on, REMINDER, back.getPluginXml());
			// Reading back must reproduce the identical JSON text as well as the XML.
			assertEquals("jackson " + on, json, back.getJson());
		}
	}

	@Test
	public void reminderWithoutItemsWritesNothing() throws Exception {
		AbstractBpmPluginContext context = context("reminder");
		context.parse(PluginRunner.root("<taskReminder xmlns=\"http://www.bpm.example/bpm/plugins/task/reminder\"/>"));
		// With no items the context writes empty XML and null JSON, rather than an empty element.
		assertEquals("", context.getPluginXml());
		assertNull(context.getJson());
	}

	@Test
	public void copyToWritesItemsWithMsgTypesRulesAndPluginType() throws Exception {
		TaskCopyToPluginDefine def = new TaskCopyToPluginDefine();
		// The first item takes two message types, mail and sms, with rule a in group 1. The second
		// takes inner, with rule b in group 2.
		def.getNotifyItems().add(item("mail,sms", "a", 1));
		def.getNotifyItems().add(item("inner", "b", 2));
		// getRules gathers the rules of all items in item order, one per item here, so index 1 is
		// rule b.
		assertEquals(2, CopyToUtil.getRules(def.getNotifyItems()).size());
		assertEquals("b", CopyToUtil.getRules(def.getNotifyItems()).get(1).getName());

		JsonConfig config = new JsonConfig();
		// The config filled by CopyToUtil makes json-lib write msgTypes instead of messageTypes
		// and give each calculation a pluginType.
		CopyToUtil.getJsonConfig(config, def.getNotifyItems());
		JSONArray items = JSONObject.fromObject(def, config).getJSONArray("notifyItems");
		assertEquals("mail,sms", items.getJSONObject(0).getString("msgTypes"));
		assertFalse(items.getJSONObject(0).containsKey("messageTypes"));
		JSONObject rule = items.getJSONObject(1).getJSONArray("userAssignRules").getJSONObject(0);
		assertEquals(2, rule.getInt("groupNo"));
		// Calculation index 1 is the template's role entry, which is joined by and.
		assertEquals("role", rule.getJSONArray("calcs").getJSONObject(1).getString("pluginType"));
		assertEquals("and", rule.getJSONArray("calcs").getJSONObject(1).getString("logicCal"));

		// getJsonString writes the whole definition with pluginType taskCopyTo. Index 0 of calcs
		// is the cusers entry, with source start.
		Map<String, Object> map = JacksonUtil.toMap(CopyToUtil.getJsonString(def));
		assertEquals("taskCopyTo", map.get("pluginType"));
		Map<?, ?> item = (Map<?, ?>) ((List<?>) map.get("notifyItems")).get(1);
		assertEquals("inner", item.get("msgTypes"));
		Map<?, ?> ruleMap = (Map<?, ?>) ((List<?>) item.get("userAssignRules")).get(0);
		assertEquals("b", ruleMap.get("name"));
		Map<?, ?> calc = (Map<?, ?>) ((List<?>) ruleMap.get("calcs")).get(0);
		assertEquals("cusers", calc.get("pluginType"));
		assertEquals("start", calc.get("source"));
	}

	@Test
	public void taskNotifyReadsAndWritesThroughJaxb() throws Exception {
		TaskNotify notify = (TaskNotify) JAXBUtil.unmarshall(TASK_NOTIFY, ObjectFactory.class);
		Notify onCreate = notify.getOnCreate().getNotify().get(0);
		assertEquals("mail,inner", onCreate.getMsgTypes());
		assertEquals("k1", onCreate.getSubTypeKey());
		UserRule rule = onCreate.getUserRule().get(0);
		assertEquals("starter", rule.getName());
		assertEquals(2, rule.getGroupNo());
		assertEquals("the starter", rule.getDescription());
		// calcs stays a DOM element, so its first child is the raw cusers element rather than a
		// bound object.
		assertEquals("cusers", ((Element) rule.getCalcs()).getFirstChild().getLocalName());
		assertEquals("sms", notify.getOnComplete().getNotify().get(0).getMsgTypes());

		// After marshalling and reading again, the cusers element must keep its namespace and
		// source, and a second marshall must give the same text as the first.
		String xml = JAXBUtil.marshall(notify, TaskNotify.class);
		TaskNotify back = (TaskNotify) JAXBUtil.unmarshall(xml, ObjectFactory.class);
		UserRule backRule = back.getOnCreate().getNotify().get(0).getUserRule().get(0);
		assertEquals("starter", backRule.getName());
		Element cusers = (Element) ((Element) backRule.getCalcs()).getFirstChild();
		assertEquals("http://www.workflow.example/bpm/plugins/userCalc/cusers", cusers.getNamespaceURI());
		assertEquals("start", cusers.getAttribute("source"));
		assertEquals(xml, JAXBUtil.marshall(back, TaskNotify.class));
	}

	/**
	 * Builds one copy-to item from a message type list and a single rule parsed from the RULES
	 * template.
	 */
	private static NotifyItem item(String msgTypes, String ruleName, int groupNo) throws Exception {
		NotifyItem item = new NotifyItem();
		item.setMessageTypes(msgTypes);
		item.setUserAssignRules(UserAssignRuleParser.parse(PluginRunner.root(String.format(RULES, ruleName, groupNo))));
		return item;
	}
}
