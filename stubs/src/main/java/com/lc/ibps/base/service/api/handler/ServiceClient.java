/*
 * Stand-in for the platform's SOAP 1.1 client: posts an envelope whose Body holds the operation in
 * its namespace with one (unqualified) child per entry of the JSON parameters, and reads the
 * answer: a Fault gives a fault result (its cause tells the faultcode and faultstring); else the
 * response element's children give void, one object or a list, as text.
 */
package com.lc.ibps.base.service.api.handler;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import com.fasterxml.jackson.databind.JsonNode;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.service.api.model.InvokeCmd;
import com.lc.ibps.base.service.api.model.InvokeResult;

public class ServiceClient {

	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";

	public InvokeResult invoke(InvokeCmd cmd) {
		try {
			Document request = builder().newDocument();
			Element envelope = (Element) request.appendChild(request.createElementNS(SOAP_NS, "soap:Envelope"));
			Element body = (Element) envelope.appendChild(request.createElementNS(SOAP_NS, "soap:Body"));
			Element operation = (Element) body.appendChild(request.createElementNS(cmd.getOperatorNamespace(), "ns:" + cmd.getOperatorName()));
			JsonNode params = JacksonUtil.mapper().readTree(cmd.getJsonParam() == null ? "{}" : cmd.getJsonParam());
			for (Iterator<Map.Entry<String, JsonNode>> it = params.fields(); it.hasNext();) {
				Map.Entry<String, JsonNode> param = it.next();
				JsonNode value = param.getValue();
				operation.appendChild(request.createElement(param.getKey()))
						.setTextContent(value.isValueNode() ? value.asText() : value.toString());
			}
			return read(post(cmd, request));
		} catch (Exception e) {
			throw new IllegalStateException("SOAP call to " + cmd.getAddress() + " failed: " + e.getMessage(), e);
		}
	}

	private static Document post(InvokeCmd cmd, Document request) throws Exception {
		HttpURLConnection connection = (HttpURLConnection) new URL(cmd.getAddress()).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
		if (cmd.isSoapAction()) {
			connection.setRequestProperty("SOAPAction", "\"" + cmd.getOperatorNamespace() + cmd.getOperatorName() + "\"");
		}
		try (OutputStream out = connection.getOutputStream()) {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(request), new StreamResult(out));
		}
		// A fault comes with status 500; its envelope is read like any other answer.
		boolean ok = connection.getResponseCode() < 400;
		ByteArrayOutputStream answer = new ByteArrayOutputStream();
		try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
			if (in != null) {
				byte[] buffer = new byte[4096];
				for (int n; (n = in.read(buffer)) > 0;) {
					answer.write(buffer, 0, n);
				}
			}
		}
		try {
			Document document = builder().parse(new ByteArrayInputStream(answer.toByteArray()));
			if ("Envelope".equals(document.getDocumentElement().getLocalName())) {
				return document;
			}
		} catch (SAXException e) {
			// not XML: told below
		}
		throw new IllegalStateException("HTTP " + connection.getResponseCode() + ", no SOAP envelope: "
				+ new String(answer.toByteArray(), StandardCharsets.UTF_8));
	}

	private static InvokeResult read(Document answer) {
		Element body = firstChild(answer.getDocumentElement(), "Body");
		Element response = body == null ? null : firstChild(body, null);
		if (response == null) {
			return InvokeResult.of(null, null);
		}
		if ("Fault".equals(response.getLocalName())) {
			Element code = firstChild(response, "faultcode");
			Element reason = firstChild(response, "faultstring");
			String fault = (code == null ? "" : code.getTextContent() + ": ") + (reason == null ? "" : reason.getTextContent());
			return InvokeResult.fault(new Exception("SOAP fault", new Exception(fault)));
		}
		List<Object> texts = new ArrayList<Object>();
		for (Node node = response.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element) {
				texts.add(node.getTextContent());
			}
		}
		if (texts.isEmpty()) {
			return InvokeResult.of(null, null);
		}
		return texts.size() == 1 ? InvokeResult.of(texts.get(0), null) : InvokeResult.of(null, texts);
	}

	/**
	 * The first child element of parent with that local name, or the first of any name when null.
	 */
	private static Element firstChild(Element parent, String localName) {
		for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
				return (Element) node;
			}
		}
		return null;
	}

	private static DocumentBuilder builder() throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder();
	}
}
