/*
 * Stand-in for the platform's script engine: a GroovyShell over a Binding of the given variables.
 */
package com.lc.ibps.base.core.engine.script;

import java.util.Map;

import groovy.lang.Binding;
import groovy.lang.GroovyShell;

public class GroovyScriptEngine {

	public Object execute(String script, Map<String, Object> vars) {
		return new GroovyShell(new Binding(vars)).evaluate(script);
	}

	public String executeString(String script, Map<String, Object> vars) {
		Object result = execute(script, vars);
		return result == null ? null : result.toString();
	}
}
