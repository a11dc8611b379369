/*
 * Holds the notification items of the copy-to task plugin, each with its message types and
 * recipient rules, and reports its type as taskCopyTo.
 */
package com.lc.ibps.bpmn.plugin.task.taskcopyto.def;

import com.lc.ibps.bpmn.api.plugin.context.IPluginParser;
import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmTaskPluginDefine;
import com.lc.ibps.bpmn.plugin.task.tasknotify.def.model.NotifyItem;
import java.util.ArrayList;
import java.util.List;

/**
 * Definition of the copy-to task plugin: whom a task is copied to, and how.
 */
public class TaskCopyToPluginDefine extends AbstractBpmTaskPluginDefine implements IPluginParser {

	private static final long serialVersionUID = 1L;

	@Override
	public String getType() {
		// A constant; the class name plays no part.
		return "taskCopyTo";
	}

	/**
	 * Starts as an empty list rather than null.
	 */
	private List<NotifyItem> notifyItems = new ArrayList<NotifyItem>();

	public List<NotifyItem> getNotifyItems() {
		return notifyItems;
	}

	public void setNotifyItems(List<NotifyItem> notifyItems) {
		this.notifyItems = notifyItems;
	}
}
