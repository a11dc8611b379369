/*
 * Stand-in for the engine's message service.
 */
package com.lc.ibps.bpmn.api.service;

import java.util.List;
import java.util.Map;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;

public interface BpmMessageService {

	void send(String subject, String html, String plainText, String notifyType, List<BpmIdentity> receivers,
			Map<String, Object> externalData);
}
