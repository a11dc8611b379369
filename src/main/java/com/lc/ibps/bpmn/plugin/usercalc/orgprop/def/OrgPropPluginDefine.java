/*
 * Carries the settings of the org attribute user calculation: a JSON text of attributes to match,
 * the org type with its display name, and a description, all held as plain strings.
 */
package com.lc.ibps.bpmn.plugin.usercalc.orgprop.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the org attribute plugin.
 */
public class OrgPropPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * A JSON object of org attribute to value.
	 */
	private String json = "";
	/**
	 * Every field starts as an empty string rather than null, so a freshly built definition
	 * answers empty text until it is set.
	 */
	private String orgType = "";
	private String orgTypeName = "";
	private String description = "";

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getOrgTypeName() {
		return orgTypeName;
	}

	public void setOrgTypeName(String orgTypeName) {
		this.orgTypeName = orgTypeName;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
