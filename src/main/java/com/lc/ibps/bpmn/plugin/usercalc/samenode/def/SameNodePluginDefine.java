/*
 * Names one process node, by id and by display name, for the same node user calculation.
 */
package com.lc.ibps.bpmn.plugin.usercalc.samenode.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the same node plugin.
 */
public class SameNodePluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Both fields start empty rather than null.
	 */
	private String nodeId = "";
	private String nodeName = "";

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
