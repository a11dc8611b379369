/*
 * Stand-in for the engine's message sending: records and prints each message sent.
 */
package com.lc.ibps.bpmn.api.service;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;

public class PrintingBpmMessageService implements BpmMessageService {

	private final List<Map<String, Object>> sent = new ArrayList<Map<String, Object>>();

	@Override
	public void send(String subject, String html, String plainText, String notifyType, List<BpmIdentity> receivers,
			Map<String, Object> externalData) {
		Map<String, Object> message = new LinkedHashMap<String, Object>();
		message.put("subject", subject);
		message.put("html", html);
		message.put("plainText", plainText);
		message.put("notifyType", notifyType);
		message.put("receivers", receivers);
		message.put("externalData", externalData);
		sent.add(message);
		System.out.println("message sent: " + message);
	}

	public List<Map<String, Object>> getSent() {
		return sent;
	}
}
