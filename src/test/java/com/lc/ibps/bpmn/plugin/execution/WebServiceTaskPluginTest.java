/*
 * Runs the web service node against an HTTP server on a free local port and checks what it sends
 * and what it stores. run builds a JSON definition carrying the server's port, parses it in the
 * webService context and executes it over an execution at ServiceTask1. The node's answer lands in
 * the OUTPUT variable. The /soap handler stores the last SOAPAction header in a static field, so a
 * test reads it after its call. The tests cover REST parameters, SOAP answers of one object, a
 * list or nothing, and which failures raise.
 */
package com.lc.ibps.bpmn.plugin.execution;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Map;
import java.util.TreeMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.bpmn.api.exception.WorkFlowException;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.execution.webservice.plugin.WebServiceTaskPlugin;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * The web service node against endpoints on 127.0.0.1: /rest answers "METHOD {params}" of the
 * query or form it got; /fail answers 500; /soap/{one,list,void,fault} read the operation's
 * parameters and answer them as one "name=value,..." element, one element each, nothing, or a
 * Fault. The execution runs in instance i1, whose command the runner registered with bo order.
 */
public class WebServiceTaskPluginTest extends PluginTestSupport {

	/**
	 * The name is flowOutput_ followed by the instance id and the node id of the execution that
	 * run builds.
	 */
	private static final String OUTPUT = "flowOutput_i1_ServiceTask1";

	private static HttpServer server;
	/**
	 * The server's handler thread writes this and the test thread reads it, hence volatile.
	 */
	private static volatile String soapAction;

	@BeforeClass
	public static void startServer() throws IOException {
		// Port 0 lets the system pick a free port, and run reads it back from server.getAddress().
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/rest", exchange -> {
			String method = exchange.getRequestMethod();
			// A GET carries its parameters in the raw query; any other method carries them in the
			// body, and form decodes both alike.
			String params = "GET".equals(method) ? exchange.getRequestURI().getRawQuery() : read(exchange.getRequestBody());
			reply(exchange, 200, method + " " + form(params));
		});
		server.createContext("/fail", exchange -> reply(exchange, 500, "boom"));
		// Contexts match by path prefix, so this handler serves /soap/one, /soap/list, /soap/void
		// and /soap/fault.
		server.createContext("/soap", exchange -> {
			soapAction = exchange.getRequestHeaders().getFirst("SOAPAction");
			// Only a path ending in fault gets status 500; a request in the wrong namespace still
			// gets a fault body from soapAnswer, but with status 200.
			reply(exchange, exchange.getRequestURI().getPath().endsWith("fault") ? 500 : 200,
					soapAnswer(exchange.getRequestURI().getPath(), read(exchange.getRequestBody())));
		});
		server.start();
	}

	@AfterClass
	public static void stopServer() {
		// Stops at once, without waiting for exchanges still in progress.
		server.stop(0);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		// The loop ends when read returns -1 at the end of the stream.
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// The length is known before writing, so the response is sent with a fixed length.
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * A form or query as a sorted map, decoded.
	 */
	private static Map<String, String> form(String encoded) throws IOException {
		Map<String, String> params = new TreeMap<String, String>();
		// Each pair must contain '='; the split at the first one keeps any later '=' in the value,
		// and "note=&who=bob" becomes {note=, who=bob}.
		for (String pair : encoded.split("&")) {
			String[] nameValue = pair.split("=", 2);
			params.put(URLDecoder.decode(nameValue[0], "UTF-8"), URLDecoder.decode(nameValue[1], "UTF-8"));
		}
		// The TreeMap sorts the names, which gives the order of the expected strings such as
		// {calc=..., note=, owner=u2, who=bob}.
		return params;
	}

	/**
	 * The answer of /soap/{kind}: the response element is named after the operation, which must
	 * be in namespace urn:orders/.
	 */
	private static String soapAnswer(String path, String request) {
		StringBuilder inner = new StringBuilder();
		String operation;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// Namespace awareness is needed for the wildcard Body lookup and for the operation's
			// getLocalName and getNamespaceURI.
			factory.setNamespaceAware(true);
			Element envelope = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)))
					.getDocumentElement();
			// The first child of Body is taken as the operation element, so the request must put
			// no whitespace before it.
			Element op = (Element) envelope.getElementsByTagNameNS("*", "Body").item(0).getFirstChild();
			operation = op.getLocalName();
			Map<String, String> params = new TreeMap<String, String>();
			for (Node param = op.getFirstChild(); param != null; param = param.getNextSibling()) {
				// Every child of the operation maps its local name to its text, and the sorted map
				// prints as {owner=u2, user=u1}.
				params.put(param.getLocalName(), param.getTextContent());
			}
			// An operation outside urn:orders/ is answered with a fault, whatever the path.
			if (!"urn:orders/".equals(op.getNamespaceURI())) {
				path = "fault";
			} else if (path.endsWith("one")) {
				inner.append("<return>").append(params.toString()).append("</return>");
			} else if (path.endsWith("list")) {
				for (Map.Entry<String, String> param : params.entrySet()) {
					// An entry prints as name=value, giving <item>owner=u2</item> followed by
					// <item>user=u1</item>.
					inner.append("<item>").append(param).append("</item>");
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		// For /soap/void, inner stays empty, so the response element is answered with no content.
		String body = path.endsWith("fault")
				? "<s:Fault><faultcode>s:Server</faultcode><faultstring>no such order</faultstring></s:Fault>"
				: "<r:" + operation + "Response xmlns:r=\"urn:orders/\">" + inner + "</r:" + operation + "Response>";
		return "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>" + body + "</s:Body></s:Envelope>";
	}

	/**
	 * Parses {"service":{"setting":{..}}} in the webService context (a url ending in ?wsdl makes it
	 * a SOAP call, operation getOrder in urn:orders/ with the SOAPAction header) and runs it.
	 * Quotes in params are written as '.
	 */
	private static BpmDelegateExecution run(String path, String method, String ignoreException, String params) {
		// Quotes are written as ' and swapped for " here, so no value can hold a literal
		// apostrophe.
		String json = ("{'service':{'setting':{'url':'http://127.0.0.1:" + server.getAddress().getPort() + path + "','method':'" + method
				+ "','operation':'getOrder','namespace':'urn:orders/','soapAction':'Y','ignoreException':'" + ignoreException
				+ "','inputParams':" + params + "}}}").replace('\'', '"');
		IBpmExecutionPluginDefine def = (IBpmExecutionPluginDefine) context("webService").parse(json);
		// startUser u1 is the first part of the calc script's result.
		BpmDelegateExecution execution = Executions.execution("e1", "i1", "ServiceTask1", "startUser", "u1");
		bean(WebServiceTaskPlugin.class).execute(() -> execution, def);
		return execution;
	}

	/**
	 * A fixed value, a variable of the bo, and a script over the variables, the task command and
	 * the bo; an optional fixed param without value goes as "".
	 */
	private static final String PARAMS = "[{'name':'who','type':'fixed','required':'Y','value':'bob'},"
			+ "{'name':'owner','type':'var','required':'Y','value':'order.owner'},"
			+ "{'name':'calc','type':'script','required':'N','value':'startUser + taskCmd.class.simpleName + boMap.order.amount'},"
			+ "{'name':'note','type':'fixed','required':'N','value':''}]";

	@Test
	public void restGetAndPostSendTheParamsAndStoreTheAnswer() {
		// calc joins startUser u1, the task command's simple class name TaskFinishCmd and the bo
		// order amount 120; owner u2 is read from the bo, and the empty optional note goes as "".
		String params = "{calc=u1TaskFinishCmd120, note=, owner=u2, who=bob}";
		assertEquals("GET " + params, run("/rest", "GET", "N", PARAMS).getVariable(OUTPUT));
		// The method is given in lower case, and the server still sees a POST.
		assertEquals("POST " + params, run("/rest", "post", "N", PARAMS).getVariable(OUTPUT));
	}

	@Test
	public void soapCallSendsTheOperationAndStoresOneObjectOrAListOrNothing() {
		String params = "[{'name':'owner','type':'var','required':'Y','value':'order.owner'},{'name':'user','type':'fixed','required':'Y','value':'u1'}]";

		assertEquals("{owner=u2, user=u1}", run("/soap/one?wsdl", "", "N", params).getVariable(OUTPUT));
		// The header joins the namespace and the operation, wrapped in double quotes.
		assertEquals("\"urn:orders/getOrder\"", soapAction);
		// A list answer is stored as a list of the item texts.
		assertEquals(Arrays.asList("owner=u2", "user=u1"), run("/soap/list?wsdl", "", "N", params).getVariable(OUTPUT));
		// An empty response element stores no output variable at all, not even null.
		assertFalse(run("/soap/void?wsdl", "", "N", params).getVariables().containsKey(OUTPUT));
	}

	@Test
	public void failuresRaiseWithIgnoreExceptionNOrAlwaysForASoapFault() {
		BaseException failed = assertThrows(BaseException.class, () -> run("/fail", "GET", "N", "[]"));
		// The cause of the raised exception reports the HTTP status first.
		assertTrue(failed.getCause().getMessage(), failed.getCause().getMessage().startsWith("HTTP 500"));
		// With ignoreException Y, the failed call raises nothing and stores no output.
		assertFalse(run("/fail", "GET", "Y", "[]").getVariables().containsKey(OUTPUT));

		String requiredFixed = "[{'name':'note','type':'fixed','required':'Y','value':''}]";
		String requiredScript = "[{'name':'note','type':'script','required':'Y','value':'null'}]";
		// A required param fails alike whether a fixed value is empty or a script yields null, and
		// the check comes before any request is sent.
		assertEquals("服务参数【note】值为空！", assertThrows(BaseException.class, () -> run("/rest", "POST", "N", requiredFixed)).getCause().getMessage());
		assertEquals("服务参数【note】值为空！", assertThrows(BaseException.class, () -> run("/rest", "GET", "N", requiredScript)).getCause().getMessage());

		// A SOAP fault raises a WorkFlowException whose cause reads faultcode, a colon, then
		// faultstring.
		WorkFlowException fault = assertThrows(WorkFlowException.class, () -> run("/soap/fault?wsdl", "", "N", "[]"));
		assertEquals("s:Server: no such order", fault.getCause().getMessage());
	}
}
