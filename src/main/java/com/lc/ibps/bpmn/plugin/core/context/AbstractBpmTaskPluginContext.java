package com.lc.ibps.bpmn.plugin.core.context;

import com.lc.ibps.bpmn.api.constant.EventType;

import java.util.List;

/**
 * Base of the task plugin contexts.
 */
public abstract class AbstractBpmTaskPluginContext extends AbstractBpmPluginContext {

	/**
	 * Kept fixed so serialized contexts still read after compatible changes.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The events the plugin runs on.
	 */
	public abstract List<EventType> getEventTypeList();
}
