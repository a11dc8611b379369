/*
 * Lists parameter value sources, each carrying a fixed index from 1 to 4.
 */
package com.lc.ibps.bpmn.plugin.execution.webservice.model;

/**
 * 参数类型
 */
public enum ValType{
	/**
	 * 固定值
	 */
	STEADY(1),
	/**
	 *流程变量
	 */
	PROCESS(2),
	/**
	 * 脚本
	 */
	STRIPT(3),
	/**
	 * 表单
	 */
	FORM(4);
	private int index;
	private ValType(int index){
		this.index=index;
	}

}
