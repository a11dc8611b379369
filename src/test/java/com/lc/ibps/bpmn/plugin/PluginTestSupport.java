package com.lc.ibps.bpmn.plugin;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.runner.PluginRunner;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;

/**
 * Starts the registry and the stand-ins once, as the runner joins them, on the test data file.
 */
public abstract class PluginTestSupport {

	protected static PluginRunner runner;

	@BeforeClass
	public static void startRunner() {
		// The runner is static and null-checked, so the registry starts once per JVM and is shared
		// by every test class, not rebuilt per class.
		if (runner == null) {
			runner = new PluginRunner("src/test/resources/test-data.json");
		}
	}

	protected static <T> T bean(Class<T> clazz) {
		return runner.getContext().getBean(clazz);
	}

	/**
	 * A new context of that plugin type, as the registry makes them.
	 */
	protected static AbstractBpmPluginContext context(String type) {
		// The bean name is the type plus "PluginContext", so "message" looks up
		// "messagePluginContext".
		return (AbstractBpmPluginContext) runner.getContext().getBean(type + "PluginContext");
	}

	/**
	 * Switches the JSON form that parse(String) reads: Jackson when true, json-lib when false.
	 */
	protected static void jackson(boolean on) {
		// A system property is JVM-wide and outlives the test, so every class that calls this
		// clears it in @After.
		System.setProperty(AbstractBpmPluginContext.JACKSON_PROPERTY, String.valueOf(on));
	}

	protected static List<String> ids(List<BpmIdentity> identities) {
		List<String> ids = new ArrayList<String>();
		for (BpmIdentity identity : identities) {
			ids.add(identity.getId());
		}
		return ids;
	}
}
