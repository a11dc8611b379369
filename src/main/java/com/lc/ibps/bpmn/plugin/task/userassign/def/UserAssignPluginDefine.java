/*
 * Holds the user assignment rules of a task plugin definition as a list that a caller can read and
 * replace.
 */
package com.lc.ibps.bpmn.plugin.task.userassign.def;

import com.lc.ibps.bpmn.api.model.node.UserAssignRule;
import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmTaskPluginDefine;
import java.util.ArrayList;
import java.util.List;

/**
 * Definition of the user assignment of a task: its rules.
 */
public class UserAssignPluginDefine extends AbstractBpmTaskPluginDefine {

	private static final long serialVersionUID = 1L;

	/**
	 * Starts as an empty list rather than null, so callers can add to getRuleList() directly.
	 * setRuleList stores the list it is given, not a copy.
	 */
	private List<UserAssignRule> ruleList = new ArrayList<UserAssignRule>();

	public List<UserAssignRule> getRuleList() {
		return ruleList;
	}

	public void setRuleList(List<UserAssignRule> ruleList) {
		this.ruleList = ruleList;
	}
}
