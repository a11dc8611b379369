/*
 * Checks that the message plugin sends what its definition describes, and that a failing user
 * calculation stops the send with an error naming the node. The send helper parses a message
 * definition in the message context and builds an execution of instance inst7 at SendTask1 whose
 * startUser is u4. It then runs the plugin and returns the newest entry that
 * PrintingBpmMessageService recorded. That service bean keeps every message across calls, so each
 * send must be read right after it runs.
 */
package com.lc.ibps.bpmn.plugin.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

import com.lc.ibps.bpmn.api.exception.UserCalcException;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.api.service.PrintingBpmMessageService;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;
import com.lc.ibps.bpmn.plugin.execution.message.context.IExternalData;
import com.lc.ibps.bpmn.plugin.execution.message.plugin.MessagePlugin;

public class MessagePluginTest extends PluginTestSupport {

	/**
	 * Answers the arguments it was called with.
	 */
	public static class OrderData implements IExternalData {
		@Override
		public Map<String, Object> getData(String groupType, String sourceId, String type, String subject, String content) {
			// Returning the arguments lets the test see which values the plugin passed: in order,
			// the group type, the source id, the notify type, the subject and the content.
			return Collections.<String, Object>singletonMap("args", Arrays.asList(groupType, sourceId, type, subject, content));
		}
	}

	/**
	 * Carol by name, and the start user of the execution's variables.
	 */
	private static final String USERS = "<cusers xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/cusers\" source=\"spec\" logicCal=\"or\" extract=\"no\">"
			+ "<members account=\"carol\" fullName=\"Carol\"/></cusers>"
			+ "<cusers xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/cusers\" source=\"start\" logicCal=\"or\" extract=\"no\"/>";

	/**
	 * Sends from node SendTask1 to the users of one rule of the given calculations.
	 */
	private static Map<String, Object> send(String externalClassAttr, String calcs) throws Exception {
		// A fresh context per send keeps the definitions of two sends in one test apart.
		AbstractBpmPluginContext context = context("message");
		context.parse(PluginRunner.root("<message xmlns=\"http://www.bpmhome.cn/bpm/plugins/execution/message\" subject=\"Order\""
				+ " notifyType=\"mail\"" + externalClassAttr + "><html><![CDATA[<b>Order</b>]]></html><plainText>Order</plainText>"
				+ "<userRule name=\"approvers\" groupNo=\"1\"><calcs>" + calcs + "</calcs></userRule></message>"));
		// startUser u4 is what the calculation with source start resolves to, so it becomes the
		// second receiver.
		BpmDelegateExecution execution = Executions.execution("e1", "inst7", "SendTask1", "startUser", "u4");

		bean(MessagePlugin.class).execute(() -> execution, (IBpmExecutionPluginDefine) context.getBpmPluginDefine());

		List<Map<String, Object>> sent = bean(PrintingBpmMessageService.class).getSent();
		// Only the newest entry belongs to this send, since getSent holds the messages of earlier
		// sends too.
		return sent.get(sent.size() - 1);
	}

	@SuppressWarnings("unchecked")
	@Test
	public void sendsToTheRuleUsersWithTheExternalDataWhenSet() throws Exception {
		Map<String, Object> message = send(" externalClass=\"" + OrderData.class.getName() + "\"", USERS);

		assertEquals("Order", message.get("subject"));
		assertEquals("<b>Order</b>", message.get("html"));
		assertEquals("Order", message.get("plainText"));
		assertEquals("mail", message.get("notifyType"));
		// Carol from the spec calculation comes out as u3 and the start user as u4, in that order,
		// merged by the or of both calculations.
		assertEquals(Arrays.asList("u3", "u4"), ids((List<BpmIdentity>) message.get("receivers")));
		// The external data is the map OrderData built: group type bpmn, the instance id inst7 as
		// source, notify type mail, the subject, and the HTML body as content.
		assertEquals(Collections.singletonMap("args", Arrays.asList("bpmn", "inst7", "mail", "Order", "<b>Order</b>")),
				message.get("externalData"));

		// Without an externalClass attribute, no external data goes with the message.
		assertNull(send("", USERS).get("externalData"));
	}

	@Test
	public void aFailingCalculationNamesTheExecutionsNode() {
		// This level calculation is one the test expects to raise a UserCalcException instead of
		// yielding users.
		UserCalcException e = assertThrows(UserCalcException.class, () -> send("", "<level xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/level\""
				+ " source=\"spec\" partyType=\"org\"><levels levelValue=\"99\" levelName=\"none\"/></level>"));

		// The node is named as id and name, both SendTask1 here, and the message goes along as the
		// assertion text so a mismatch shows it.
		assertTrue(e.getMessage(), e.getMessage().startsWith("下个任务执行节点【SendTask1:SendTask1】"));
	}
}
