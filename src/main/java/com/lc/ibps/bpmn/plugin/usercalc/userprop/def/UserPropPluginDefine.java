package com.lc.ibps.bpmn.plugin.usercalc.userprop.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the user attribute plugin.
 */
public class UserPropPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * A JSON object of user attribute to value.
	 */
	private String json = "";
	/**
	 * Free text kept beside json. Nothing in this class parses or checks either field.
	 */
	private String description = "";

	public String getJson() {
		return json;
	}

	public void setJson(String json) {
		this.json = json;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
