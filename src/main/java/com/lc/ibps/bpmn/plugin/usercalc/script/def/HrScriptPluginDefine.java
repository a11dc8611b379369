package com.lc.ibps.bpmn.plugin.usercalc.script.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

/**
 * Definition of the user script plugin.
 */
public class HrScriptPluginDefine extends AbstractUserCalcPluginDefine {

	/**
	 * Groovy over the session variables, answering user ids.
	 */
	private String script = "";
	/**
	 * Free text kept beside the script. The plugin only reads getScript and never reads this.
	 */
	private String description = "";

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}
}
