package com.lc.ibps.bpmn.plugin.execution;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.PluginTestSupport;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;
import com.lc.ibps.bpmn.plugin.execution.services.plugin.ServicePlugin;

/**
 * The service node over the registry of test-data.json: greet ('Hello ' + name, with the service
 * audit, which prints instanceId_, before and after it), and broken, whose script throws.
 */
public class ServicePluginTest extends PluginTestSupport {

	/**
	 * Checked exceptions become IllegalStateException so the Runnable of stdout and the lambdas of
	 * assertThrows can call run. Runtime ones pass unchanged, so BaseException can still be
	 * asserted.
	 */
	private static void run(String serviceKey, String ignoreException) {
		try {
			AbstractBpmPluginContext context = context("service");
			context.parse(PluginRunner.root("<service xmlns=\"http://www.bpmhome.cn/bpm/plugins/execution/services\" ignoreException=\""
					+ ignoreException + "\"><setting serviceKey=\"" + serviceKey + "\" serviceName=\"s\" callbackType=\"default\"/></service>"));
			BpmDelegateExecution execution = Executions.execution("e1", "i1", "ServiceTask1", "name", "world");
			bean(ServicePlugin.class).execute(() -> execution, (IBpmExecutionPluginDefine) context.getBpmPluginDefine());
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * With ignoreException N any failure would raise, so a quiet run means the main script found
	 * name among the params; audit ran before and after it with instanceId_.
	 */
	@Test
	public void runsBeforeMainAndAfterServicesOverTheParams() {
		String out = Executions.stdout(() -> run("greet", "N"));

		// trim drops the last line break and \R splits on any line ending, so the two audit lines
		// compare alike on every platform.
		assertArrayEquals(new String[] {"audit i1", "audit i1"}, out.trim().split("\\R"));
	}

	@Test
	public void unknownKeyAndFailingServiceRaiseOnlyWithIgnoreExceptionN() {
		BaseException unknown = assertThrows(BaseException.class, () -> run("nosuch", "N"));
		// The message the test pins is on the cause, not on the BaseException.
		assertEquals("service [nosuch] not found", unknown.getCause().getMessage());
		BaseException broken = assertThrows(BaseException.class, () -> run("broken", "N"));
		assertEquals("broken service", broken.getCause().getMessage());

		// With ignoreException Y both return quietly.
		run("nosuch", "Y");
		run("broken", "Y");
	}
}
