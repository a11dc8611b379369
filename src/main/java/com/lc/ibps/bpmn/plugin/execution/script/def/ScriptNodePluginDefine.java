package com.lc.ibps.bpmn.plugin.execution.script.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmExecutionPluginDefine;

/**
 * Definition of the script node: the Groovy script it runs.
 */
public class ScriptNodePluginDefine extends AbstractBpmExecutionPluginDefine {

	private static final long serialVersionUID = 1L;

	/**
	 * Empty by default, so an unset script reads as empty rather than null.
	 */
	private String script = "";

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}
}
