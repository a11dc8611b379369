/*
 * Looks up the plugin class that the startFlow context names, runs it with no definition over an
 * execution, and expects it to print only the execution id.
 */
package com.lc.ibps.bpmn.plugin.execution;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;

public class StartFlowPluginTest extends PluginTestSupport {

	@Test
	public void printsTheExecutionId() {
		BpmDelegateExecution execution = Executions.execution("exec-42", "i1", "StartEvent1");
		AbstractBpmExecutionPlugin plugin = (AbstractBpmExecutionPlugin) bean(context("startFlow").getPluginClass());

		String out = Executions.stdout(() -> plugin.execute(() -> execution, null));

		// trim drops the line break that printing adds.
		assertEquals("exec-42", out.trim());
	}
}
