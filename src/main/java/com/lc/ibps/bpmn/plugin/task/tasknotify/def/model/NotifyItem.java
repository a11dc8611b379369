/*
 * One notification entry: a string of message types and the user assignment rules whose evaluation
 * gives its recipients. messageTypes starts null, and the rule list starts empty.
 */
package com.lc.ibps.bpmn.plugin.task.tasknotify.def.model;

import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One notification: its message types and the rules of its recipients.
 */
public class NotifyItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String messageTypes;
	/**
	 * Starts as an empty list; setUserAssignRules replaces it by reference.
	 */
	private List<UserAssignRule> userAssignRules = new ArrayList<UserAssignRule>();

	public String getMessageTypes() {
		return messageTypes;
	}

	public void setMessageTypes(String messageTypes) {
		this.messageTypes = messageTypes;
	}

	public List<UserAssignRule> getUserAssignRules() {
		return userAssignRules;
	}

	public void setUserAssignRules(List<UserAssignRule> userAssignRules) {
		this.userAssignRules = userAssignRules;
	}
}
