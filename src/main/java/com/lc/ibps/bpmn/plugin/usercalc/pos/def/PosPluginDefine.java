/*
 * Holds the settings of the position-based user calculation plugin: source picks how positions are
 * found, posKey and posName name a specified position, and nodeId and nodeName name a flow node.
 * Each field starts as an empty string, so a getter returns "" until its setter is called.
 */
package com.lc.ibps.bpmn.plugin.usercalc.pos.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

public class PosPluginDefine  extends AbstractUserCalcPluginDefine {
    /**
     * 设置处理来源。
     */
    private String source="";

    /**
     * 岗位编号。
     */
    private String posKey="";

    /**
     * 岗位。
     */
    private String posName="";


    /**
     * Node whose approval records PosPlugin reads when source is "node".
     */
    private String nodeId="";
    private String nodeName="";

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

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getPosKey() {
		return posKey;
	}

	public void setPosKey(String posKey) {
		this.posKey = posKey;
	}

	public String getPosName() {
		return posName;
	}

	public void setPosName(String posName) {
		this.posName = posName;
	}


}
