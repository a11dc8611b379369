/*
 * Holds the settings of a send message node: subject, notify type, HTML and plain text bodies, an
 * optional external data class, and the user assignment rules that pick the recipients. Every
 * string field starts empty and the rule list starts as an empty list, so a new definition has no
 * null field until a setter stores one.
 */
package com.lc.ibps.bpmn.plugin.execution.message.def;

import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmExecutionPluginDefine;
import java.util.ArrayList;
import java.util.List;

/**
 * Definition of the send message node: the message and the rules of its recipients.
 */
public class MessagePluginDefine extends AbstractBpmExecutionPluginDefine {

	private static final long serialVersionUID = 1L;

	private String subject = "";
	/**
	 * Passed unchanged both to the message service and to the external data class.
	 */
	private String notifyType = "";
	/**
	 * An IExternalData class whose data travels with the message.
	 */
	private String externalClass = "";
	private String html = "";
	private String plainText = "";
	/**
	 * MessagePlugin evaluates these through UserAssignRuleQueryHelper.query, where groups are
	 * tried in ascending order.
	 */
	private List<UserAssignRule> users = new ArrayList<UserAssignRule>();

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getNotifyType() {
		return notifyType;
	}

	public void setNotifyType(String notifyType) {
		this.notifyType = notifyType;
	}

	public String getExternalClass() {
		return externalClass;
	}

	public void setExternalClass(String externalClass) {
		this.externalClass = externalClass;
	}

	public String getHtml() {
		return html;
	}

	public void setHtml(String html) {
		this.html = html;
	}

	public String getPlainText() {
		return plainText;
	}

	public void setPlainText(String plainText) {
		this.plainText = plainText;
	}

	public List<UserAssignRule> getUsers() {
		return users;
	}

	public void setUsers(List<UserAssignRule> users) {
		// The list is stored by reference, not copied.
		this.users = users;
	}
}
