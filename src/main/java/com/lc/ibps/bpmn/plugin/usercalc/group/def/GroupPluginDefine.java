package com.lc.ibps.bpmn.plugin.usercalc.group.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;

/**
 * Definition of the user group plugin.
 */
public class GroupPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec, var or node.
	 */
	private String source = "";
	/**
	 * Comma-separated group keys when source is spec.
	 */
	private String groupKey = "";
	/**
	 * Names matched one to one with the entries of groupKey, in the same comma-separated order.
	 */
	private String groupName = "";
	/**
	 * The variable read when source is var.
	 */
	private ExecutorVar executorVar;
	/**
	 * Read when source is node. nodeName is kept beside it.
	 */
	private String nodeId = "";
	private String nodeName = "";

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	/**
	 * This and getVar return the same field, so both always give the same variable.
	 */
	public ExecutorVar getExecutorVar() {
		return executorVar;
	}

	/**
	 * The variable under the name the context and the plugin read it by.
	 */
	public ExecutorVar getVar() {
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
