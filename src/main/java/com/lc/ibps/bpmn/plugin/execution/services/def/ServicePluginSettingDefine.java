/*
 * Describes one service call inside the service plugin: which service it targets by key and name,
 * how its result is handled, and its bind and script texts. callbackType defaults to the default
 * constant, while groovy names the script-based alternative.
 */
package com.lc.ibps.bpmn.plugin.execution.services.def;

import java.io.Serializable;

public class ServicePluginSettingDefine implements Serializable{

	private static final long serialVersionUID = -9030426196091207008L;

	/**
	 * 回调方式：默认
	 */
	public static final String CALLBACK_TYPE_DEFAULT = "default";
	
	/**
	 * 回调方式：groovy脚本
	 */
	public static final String CALLBACK_TYPE_GROOVY = "groovy";

	/**
	 * 服务主键
	 */
	private String serviceKey;
	/**
	 * 服务名称
	 */
	private String serviceName;
	/**
	 * 回调类型
	 */
	private String callbackType = CALLBACK_TYPE_DEFAULT;
	
	/**
	 * 数据绑定
	 */
	private String bind;
	/**
	 * 回调脚本
	 */
	private String script;

	public ServicePluginSettingDefine(){
		
	}
	
	/**
	 * Sets callbackType from the argument even when it is null, so the default constant survives
	 * only when the no-argument constructor is used.
	 */
	public ServicePluginSettingDefine(String serviceKey, String serviceName, String callbackType){
		this.serviceKey = serviceKey;
		this.callbackType = callbackType;
		this.serviceName = serviceName;
	}
	
	/**
	 * Delegates to the three-argument form and also sets the script; bind stays null in both
	 * constructors.
	 */
	public ServicePluginSettingDefine(String serviceKey, String serviceName, String callbackType, String script){
		this(serviceKey, serviceName, callbackType);
		this.script = script;
	}

	public String getServiceKey() {
		return serviceKey;
	}

	public void setServiceKey(String serviceKey) {
		this.serviceKey = serviceKey;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getCallbackType() {
		return callbackType;
	}

	public void setCallbackType(String callbackType) {
		this.callbackType = callbackType;
	}

	public String getBind() {
		return bind;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}


}
