/*
 * Stand-in for the engine's user assignment rule: a named group of user calculations.
 */
package com.lc.ibps.bpmn.api.model.node;

import java.util.ArrayList;
import java.util.List;

import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;

public class UserAssignRule {

	private String name;
	private int groupNo = 1;
	private List<IUserCalcPluginContext> calcs = new ArrayList<IUserCalcPluginContext>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getGroupNo() {
		return groupNo;
	}

	public void setGroupNo(int groupNo) {
		this.groupNo = groupNo;
	}

	public List<IUserCalcPluginContext> getCalcs() {
		return calcs;
	}

	public void setCalcs(List<IUserCalcPluginContext> calcs) {
		this.calcs = calcs;
	}
}
