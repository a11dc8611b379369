package com.lc.ibps.bpmn.plugin.usercalc.cuserrel.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;

/**
 * Definition of the user relation plugin: users related to the starter, the previous
 * executor, named accounts or a user variable.
 */
public class UserRelPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec or var.
	 */
	private String source = "";
	/**
	 * Starts empty like the other string fields, so an unset value reads as an empty string rather
	 * than null.
	 */
	private String account = "";
	/**
	 * The variable read when source is var.
	 */
	private ExecutorVar executorVar;
	private String relationKey = "";
	private String relationParty = "";

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getAccount() {
		return account;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public ExecutorVar getExecutorVar() {
		return executorVar;
	}

	public void setExecutorVar(ExecutorVar executorVar) {
		this.executorVar = executorVar;
	}

	public String getRelationKey() {
		return relationKey;
	}

	public void setRelationKey(String relationKey) {
		this.relationKey = relationKey;
	}

	public String getRelationParty() {
		return relationParty;
	}

	public void setRelationParty(String relationParty) {
		this.relationParty = relationParty;
	}
}
