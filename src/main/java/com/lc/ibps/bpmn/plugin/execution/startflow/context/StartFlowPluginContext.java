/*
 * Registers StartFlowPlugin as the runtime plugin for start events. Every parse, serialisation and
 * title method returns null, so this context produces no plugin definition, XML, JSON or title of
 * its own.
 */
package com.lc.ibps.bpmn.plugin.execution.startflow.context;

import com.lc.ibps.bpmn.api.constant.EventType;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.api.plugin.runtime.IRuntimePlugin;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmExecutionPluginContext;
import com.lc.ibps.bpmn.plugin.execution.startflow.plugin.StartFlowPlugin;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;

public class StartFlowPluginContext extends AbstractBpmExecutionPluginContext {

	/**
	 * A new one-element list is built on each call, so a caller may change it without affecting
	 * later calls.
	 */
	public List<EventType> getEventTypeList() {
		List<EventType> list=new ArrayList<>();
		list.add(EventType.START_EVENT);
		return list;
	}

	public Class<? extends IRuntimePlugin<?, ?, ?>> getPluginClass() {
		return StartFlowPlugin.class;
	}

	/**
	 * Parsing yields null whatever element or JSON is given.
	 */
	@Override
	public IBpmPluginDefine parse(Element ele) {
		return null;
	}


	@Override
	protected IBpmPluginDefine parsePlugin(String bpmPluginJson) {
		return null;
	}

	@Override
	public String getPluginXml() {
		return null;
	}

	@Override
	public String getJson() {
		return null;
	}

	@Override
	protected IBpmPluginDefine parseJson(String json) {
		return null;
	}

	@Override
	protected IBpmPluginDefine parseElement(Element element) {
		return null;
	}

	@Override
	public String getTitle() {
		return null;
	}

}
