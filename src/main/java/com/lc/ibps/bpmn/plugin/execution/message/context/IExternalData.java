/*
 * Declares one lookup that returns a String-keyed map from five String arguments.
 */
package com.lc.ibps.bpmn.plugin.execution.message.context;

import java.util.Map;

public interface IExternalData {
	Map<String, Object> getData(String groupType,String sourceId,String type,String subject,String content);
}
