package com.lc.ibps.bpmn.plugin.usercalc.level.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the level plugin: orgs or positions at the level of a reference.
 */
public class LevelDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Where the identities come from: start, prev, spec, var or node.
	 */
	private String source = "";
	/**
	 * org or position.
	 */
	private String partyType = "";
	/**
	 * Y keeps the main position only, N drops it, any other value keeps all.
	 */
	private String mainPost = "";
	/**
	 * Kept beside levelValue, as the other definitions keep a name beside their key.
	 */
	private String levelName = "";
	/**
	 * Comma-separated level values when source is spec.
	 */
	private String levelValue = "";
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

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String getMainPost() {
		return mainPost;
	}

	public void setMainPost(String mainPost) {
		this.mainPost = mainPost;
	}

	public String getLevelName() {
		return levelName;
	}

	public void setLevelName(String levelName) {
		this.levelName = levelName;
	}

	public String getLevelValue() {
		return levelValue;
	}

	public void setLevelValue(String levelValue) {
		this.levelValue = levelValue;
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
