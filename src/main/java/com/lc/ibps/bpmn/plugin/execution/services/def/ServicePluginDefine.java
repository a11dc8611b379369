/*
 * Holds a service plugin's configuration: an ignore-exception flag and the list of service
 * settings. ignoreException defaults to Y, which ServicePlugin reads case-insensitively as
 * "ignore". settings stays null until it is set, and ServicePlugin uses only its first entry.
 */
package com.lc.ibps.bpmn.plugin.execution.services.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmExecutionPluginDefine;

import java.util.List;

/**
 * 服务插件定义。
 * 
 */
public class ServicePluginDefine extends AbstractBpmExecutionPluginDefine {
	
	private static final long serialVersionUID = 689138566963625132L;

	/**
	 * 是否忽略异常
	 */
	private String ignoreException = "Y"; 

	//服务定义
	private List<ServicePluginSettingDefine> settings;
	
	public List<ServicePluginSettingDefine> getSettings() {
		return settings;
	}

	public void setSettings(List<ServicePluginSettingDefine> settings) {
		this.settings = settings;
	}

	public String getIgnoreException() {
		return ignoreException;
	}

	public void setIgnoreException(String ignoreException) {
		this.ignoreException = ignoreException;
	}

}
