package com.lc.ibps.bpmn.plugin.usercalc.role.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the role plugin.
 */
public class RolePluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec or node.
	 */
	private String source = "";
	/**
	 * Comma-separated role aliases when source is spec.
	 */
	private String roleKey = "";
	/**
	 * Names matched one to one with the entries of roleKey. The test data pairs roleKey "r1" with
	 * "Approver".
	 */
	private String roleName = "";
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

	public String getRoleKey() {
		return roleKey;
	}

	public void setRoleKey(String roleKey) {
		this.roleKey = roleKey;
	}

	public String getRoleName() {
		return roleName;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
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
