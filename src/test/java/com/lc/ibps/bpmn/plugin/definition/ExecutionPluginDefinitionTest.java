/*
 * Checks that the web service, service and message plugin contexts parse their XML and JSON forms
 * into definitions and write them back unchanged. Each test takes fresh contexts from the shared
 * runner and parses either a root element or a JSON string. It then compares the definition's
 * fields, the regenerated XML and, where JSON is involved, the result under both settings of the
 * Jackson switch. That switch is a system property, so resetJackson clears it after every test.
 */
package com.lc.ibps.bpmn.plugin.definition;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;
import com.lc.ibps.bpmn.plugin.execution.message.def.MessagePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.webservice.def.WebServiceNodePluginDefine;

import org.junit.After;
import org.junit.Test;

/**
 * The execution plugin definitions: web service, service and send message.
 */
public class ExecutionPluginDefinitionTest extends PluginTestSupport {

	/**
	 * Two input parameters ride in a CDATA JSON array. The second has type var, which the
	 * round-trip test reads back at index 1.
	 */
	private static final String WEB_SERVICE = "<webService xmlns=\"http://www.vendor.example/bpm/plugins/execution/webService\""
			+ " ignoreException=\"Y\" method=\"POST\" namespace=\"http://calc.example/\" operation=\"add\" password=\"p\""
			+ " returnType=\"string\" serviceType=\"webservice\" soapAction=\"Y\" url=\"http://127.0.0.1:1/ws/Calc?wsdl\" username=\"u\">"
			+ "<input><![CDATA[[{\"name\":\"a\",\"type\":\"fixed\",\"required\":\"Y\",\"value\":\"1\"},"
			+ "{\"name\":\"b\",\"type\":\"var\",\"required\":\"N\",\"value\":\"x\"}]]]></input>"
			+ "<output><![CDATA[result]]></output></webService>";

	/**
	 * The second setting's script holds <, && and > inside CDATA, so an exact round trip requires
	 * that script text to come back unescaped.
	 */
	private static final String SERVICE = "<service xmlns=\"http://www.bpmhome.cn/bpm/plugins/execution/services\" ignoreException=\"N\">"
			+ "<setting callbackType=\"default\" serviceKey=\"greet\" serviceName=\"Greeting\">"
			+ "<bind><![CDATA[name]]></bind><script><![CDATA[return result]]></script></setting>"
			+ "<setting callbackType=\"groovy\" serviceKey=\"audit\" serviceName=\"Audit\">"
			+ "<bind><![CDATA[instanceId_]]></bind><script><![CDATA[if (a < b && b > 0) { return \"<ok>\" }]]></script></setting>"
			+ "</service>";

	/**
	 * Two user rules, numbered 1 and 2. The second combines a role calculation with an and-joined
	 * cusers calculation, which covers both rule order and mixed calculation types.
	 */
	private static final String MESSAGE = "<message xmlns=\"http://www.bpmhome.cn/bpm/plugins/execution/message\""
			+ " notifyType=\"mail,inner\" subject=\"Order approved\">"
			+ "<html><![CDATA[<p>Order <b>${name}</b> approved</p>]]></html><plainText><![CDATA[Order approved]]></plainText>"
			+ "<userRule groupNo=\"1\" name=\"starter\"><calcs>"
			+ "<cusers xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/cusers\" extract=\"no\" logicCal=\"or\" source=\"spec\">"
			+ "<members account=\"alice,carol\" fullName=\"Alice,Carol\"/></cusers></calcs></userRule>"
			+ "<userRule groupNo=\"2\" name=\"managers\"><calcs>"
			+ "<role xmlns=\"http://www.bpm.example/bpm/plugins/userCalc/role\" extract=\"no\" logicCal=\"or\" source=\"spec\">"
			+ "<roles roleKey=\"r1\" roleName=\"Manager\"/></role>"
			+ "<cusers xmlns=\"http://www.workflow.example/bpm/plugins/userCalc/cusers\" extract=\"no\" logicCal=\"and\" source=\"start\"/>"
			+ "</calcs></userRule></message>";

	@After
	public void resetJackson() {
		// Without this, a switch set by one test would carry into the next through the JVM-wide
		// system properties.
		System.clearProperty(AbstractBpmPluginContext.JACKSON_PROPERTY);
	}

	@Test
	public void webServiceXmlRoundTripsWithInputParams() throws Exception {
		AbstractBpmPluginContext context = context("webService");
		WebServiceNodePluginDefine def = (WebServiceNodePluginDefine) context.parse(PluginRunner.root(WEB_SERVICE));
		assertEquals(2, def.getInputParams().size());
		assertEquals("var", def.getInputParams().get(1).getType());
		assertEquals("result", def.getOutput());
		// The regenerated XML must match the input text exactly, including attribute order and
		// CDATA sections.
		assertEquals(WEB_SERVICE, context.getPluginXml());
	}

	@Test
	public void webServiceJsonTakesServiceTypeFromUrlEnding() {
		// The two %s slots take the url and a serviceType. The assertions below expect the parsed
		// serviceType to follow the url rather than the value given.
		String json = "{\"service\":{\"setting\":{\"url\":\"%s\",\"method\":\"POST\",\"serviceType\":\"%s\","
				+ "\"inputParams\":[{\"name\":\"a\",\"type\":\"fixed\",\"value\":\"1\"}]}}}";
		WebServiceNodePluginDefine soap = (WebServiceNodePluginDefine) context("webService")
				.parse(String.format(json, "http://h/ws/Calc?WSDL", "restful"));
		// A url ending in an upper-case ?WSDL gives webservice even though restful was passed in,
		// so the match ignores case.
		assertEquals("webservice", soap.getServiceType());
		assertEquals("POST", soap.getMethod());
		assertEquals("a", soap.getInputParams().get(0).getName());
		WebServiceNodePluginDefine rest = (WebServiceNodePluginDefine) context("webService")
				.parse(String.format(json, "http://h/api/users", "webservice"));
		// A plain url gives restful even though webservice was passed in. The null url that
		// follows also gives restful.
		assertEquals("restful", rest.getServiceType());
		WebServiceNodePluginDefine noUrl = (WebServiceNodePluginDefine) context("webService")
				.parse("{\"service\":{\"setting\":{\"url\":null}}}");
		assertEquals("restful", noUrl.getServiceType());
	}

	@Test
	public void webServiceJsonNotAnObjectGivesEmptyDefinition() {
		// An array root, and a setting that is a string rather than an object, must both leave url
		// and serviceType empty and inputParams null, instead of failing.
		for (String json : new String[] { "[\"x\"]", "{\"service\":{\"setting\":\"x\"}}" }) {
			WebServiceNodePluginDefine def = (WebServiceNodePluginDefine) context("webService").parse(json);
			assertEquals(json, "", def.getUrl());
			assertEquals(json, "", def.getServiceType());
			assertNull(json, def.getInputParams());
		}
	}

	@Test
	public void serviceRoundTripsThroughXmlAndBothJsonForms() throws Exception {
		AbstractBpmPluginContext context = context("service");
		context.parse(PluginRunner.root(SERVICE));
		assertEquals(SERVICE, context.getPluginXml());
		String json = context.getJson();
		// The JSON ends with the plugin type, here service, as its last field.
		assertTrue(json, json.endsWith(",\"pluginType\":\"service\"}"));
		// JSON written before the switch is set is read once with json-lib and once with Jackson,
		// and both reads must rebuild the same XML.
		for (boolean on : new boolean[] { false, true }) {
			jackson(on);
			AbstractBpmPluginContext back = context("service");
			back.parse(json);
			assertEquals("jackson " + on, SERVICE, back.getPluginXml());
		}
	}

	@Test
	public void messageRoundTripsThroughXmlAndJsonUnderBothSwitches() throws Exception {
		AbstractBpmPluginContext context = context("message");
		MessagePluginDefine def = (MessagePluginDefine) context.parse(PluginRunner.root(MESSAGE));
		assertEquals(2, def.getUsers().size());
		UserAssignRule managers = def.getUsers().get(1);
		assertEquals(2, managers.getGroupNo());
		// The calculations of a rule are parsed into plugin contexts, so the first one reports its
		// type, role.
		assertEquals("role", ((AbstractBpmPluginContext) managers.getCalcs().get(0)).getType());
		assertEquals(MESSAGE, context.getPluginXml());
		// Each of the four written/read pairs must give back the original XML and keep the second
		// rule's name, managers.
		for (boolean written : new boolean[] { false, true }) {
			jackson(written);
			String json = context.getJson();
			// JSON written under one switch is read back under either.
			for (boolean read : new boolean[] { false, true }) {
				jackson(read);
				AbstractBpmPluginContext back = context("message");
				MessagePluginDefine backDef = (MessagePluginDefine) back.parse(json);
				String label = "written " + written + ", read " + read;
				assertEquals(label, MESSAGE, back.getPluginXml());
				assertEquals(label, "managers", backDef.getUsers().get(1).getName());
			}
		}
	}
}
