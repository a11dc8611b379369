/*
 * Runs a node's Groovy script when the engine fires this execution plugin. The script receives the
 * execution itself, its id and its instance id under fixed keys, plus every execution variable.
 * The engine's return value is discarded and the method always returns null.
 */
package com.lc.ibps.bpmn.plugin.execution.script.plugin;

import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;
import com.lc.ibps.bpmn.plugin.execution.script.def.ScriptNodePluginDefine;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Resource;

public class ScriptNodePlugin extends AbstractBpmExecutionPlugin {

	@Resource
	private GroovyScriptEngine groovyScriptEngine;

	@Override
	public Void execute(BpmExecutionPluginSession pluginSession, IBpmExecutionPluginDefine pluginDef) {
		ScriptNodePluginDefine nodeDef = (ScriptNodePluginDefine) pluginDef;
		BpmDelegateExecution execution = pluginSession.getBpmDelegateExecution();
		Map<String, Object> vars = new HashMap<>();
		vars.put("bmpnExecutionId", execution.getId());
		vars.put("bmpnInstId", execution.getBpmnInstId());
		vars.put("execution", execution);
		// These are copied after the fixed keys, so an execution variable named execution or
		// bmpnInstId replaces the value put above.
		vars.putAll(execution.getVariables());
		String script = nodeDef.getScript();
		groovyScriptEngine.execute(script, vars);
		return null;
	}

}
