package com.lc.ibps.bpmn.plugin.core.plugindef;

import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;

/**
 * Base of the execution plugin definitions.
 */
public abstract class AbstractBpmExecutionPluginDefine implements IBpmExecutionPluginDefine {

	/**
	 * Kept fixed so stored definitions still read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
}
