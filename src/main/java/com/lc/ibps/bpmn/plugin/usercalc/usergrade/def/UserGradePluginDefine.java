package com.lc.ibps.bpmn.plugin.usercalc.usergrade.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Definition of the user grade plugin: superiors and subordinates of a reference user.
 */
public class UserGradePluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * The keys read from each map in settings, as listed on the settings field.
	 */
	public static final String SETTING_ID = "id";
	public static final String SETTING_GRADEREL = "gradeRel";
	public static final String SETTING_GRADE = "grade";
	public static final String SETTING_PRINCIPAL = "principal";

	/**
	 * Where the identities come from: start, prev or node.
	 */
	private String source = "";
	/**
	 * Each setting holds id, gradeRel (s, u or d), grade (levels) and principal (Y for managers).
	 */
	private List<Map<String, String>> settings = new ArrayList<Map<String, String>>();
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

	public List<Map<String, String>> getSettings() {
		return settings;
	}

	public void setSettings(List<Map<String, String>> settings) {
		this.settings = settings;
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
