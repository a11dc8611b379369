package com.lc.ibps.bpmn.plugin.execution.webservice.def;

import java.io.Serializable;

/**
 * One input parameter of a web service node.
 */
public class WebServiceNodePluginInputParamDefine implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * All fields default to empty strings, so a parameter missing them holds empty values rather
	 * than null.
	 */
	private String name = "";
	/**
	 * fixed, var or script.
	 */
	private String type = "";
	/**
	 * Y when the parameter must have a value.
	 */
	private String required = "";
	/**
	 * The fixed value, or the Groovy expression of var and script.
	 */
	private String value = "";

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getRequired() {
		return required;
	}

	public void setRequired(String required) {
		this.required = required;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
