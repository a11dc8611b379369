package com.lc.ibps.bpmn.plugin.usercalc.cusers.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;

/**
 * Definition of the user plugin: the starter, the previous executor, named accounts, a
 * variable or a node's last auditor.
 */
public class CusersPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec, var or node.
	 */
	private String source = "";
	/**
	 * Comma-separated accounts when source is spec.
	 */
	private String account = "";
	/**
	 * Names matched one to one with the entries of account, in the same comma-separated order. The
	 * test data pairs account "alice,carol" with "Alice,Carol".
	 */
	private String fullName = "";
	/**
	 * The variable read when source is var.
	 */
	private ExecutorVar executorVar;
	/**
	 * The node whose last auditor is used when source is node. nodeName is kept beside it.
	 */
	private String nodeId = "";
	private String nodeName = "";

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

	public String getFullName() {
		return fullName;
	}

	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

	public ExecutorVar getExecutorVar() {
		return executorVar;
	}

	public void setExecutorVar(ExecutorVar executorVar) {
		this.executorVar = executorVar;
	}

	public String getNodeId() {
		return nodeId;
	}

	public void setNodeId(String nodeId) {
		this.nodeId = nodeId;
	}

	public String getNodeName() {
		return nodeName;
	}

	public void setNodeName(String nodeName) {
		this.nodeName = nodeName;
	}
}
