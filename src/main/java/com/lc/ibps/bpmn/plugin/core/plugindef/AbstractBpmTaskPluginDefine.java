package com.lc.ibps.bpmn.plugin.core.plugindef;

import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;

/**
 * Base of the task plugin definitions.
 */
public abstract class AbstractBpmTaskPluginDefine implements IBpmPluginDefine {

	/**
	 * Kept fixed so stored definitions still read after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
}
