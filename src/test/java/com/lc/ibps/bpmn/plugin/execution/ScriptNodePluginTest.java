/*
 * Runs a script node over an execution and checks what the script can see: the execution id as
 * bmpnExecutionId, the instance id as bmpnInstId, the execution itself and its variables by name.
 * It also checks that a variable the script sets stays on the execution after the run.
 */
package com.lc.ibps.bpmn.plugin.execution;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.execution.script.def.ScriptNodePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.script.plugin.ScriptNodePlugin;

public class ScriptNodePluginTest extends PluginTestSupport {

	@Test
	public void scriptSeesTheExecutionAndItsVariablesAndWhatItSetsStays() {
		ScriptNodePluginDefine def = new ScriptNodePluginDefine();
		def.setScript("execution.setVariable('seen', bmpnExecutionId + '/' + bmpnInstId + '/' + execution.nodeId + '/' + name)");
		BpmDelegateExecution execution = Executions.execution("x1", "inst9", "ScriptTask1", "name", "world");

		bean(ScriptNodePlugin.class).execute(() -> execution, def);

		// x1, inst9, ScriptTask1 and world come from the four sources the script joins.
		assertEquals("x1/inst9/ScriptTask1/world", execution.getVariable("seen"));
	}
}
