package com.lc.ibps.bpmn.plugin.usercalc.org.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;

/**
 * Definition of the org plugin: the orgs of a user, named orgs or a variable, with or
 * without their sub-orgs.
 */
public class OrgPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec, var or node.
	 */
	private String source = "";
	/**
	 * Defaults to false, so only the orgs themselves are included unless sub-orgs are asked for.
	 */
	private boolean containsSub = false;
	/**
	 * Comma-separated org aliases when source is spec.
	 */
	private String orgKey = "";
	/**
	 * Names matched one to one with the entries of orgKey, in the same comma-separated order.
	 */
	private String orgName = "";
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

	public boolean isContainsSub() {
		return containsSub;
	}

	public void setContainsSub(boolean containsSub) {
		this.containsSub = containsSub;
	}

	public String getOrgKey() {
		return orgKey;
	}

	public void setOrgKey(String orgKey) {
		this.orgKey = orgKey;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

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
