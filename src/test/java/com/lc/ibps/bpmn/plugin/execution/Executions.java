package com.lc.ibps.bpmn.plugin.execution;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;

/**
 * Small helpers of the execution plugin tests: an execution over given variables, and what a run
 * prints.
 */
final class Executions {

	private Executions() {
	}

	/**
	 * An execution of instance instId at node nodeId; instanceId_ is instId, then name/value pairs.
	 */
	static BpmDelegateExecution execution(String id, String instId, String nodeId, Object... nameValues) {
		Map<String, Object> vars = new HashMap<String, Object>();
		// Put before the pairs, so a pair named instanceId_ replaces it.
		vars.put("instanceId_", instId);
		// Names and values alternate; an odd count fails at nameValues[i + 1], and a name that is
		// not a String fails the cast.
		for (int i = 0; i < nameValues.length; i += 2) {
			vars.put((String) nameValues[i], nameValues[i + 1]);
		}
		return new BpmDelegateExecution(id, instId, nodeId, vars);
	}

	static String stdout(Runnable run) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			run.run();
		} finally {
			// Restored even when run throws, so later output goes to the real stream again.
			System.setOut(out);
		}
		return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
	}
}
