/*
 * Holds the settings of a web service node as plain strings plus a list of input parameters. Flags
 * are stored as text and read by comparison, so their meaning depends on the exact value:
 * isSoapAction is true only for an upper-case Y. Every string field starts empty, while
 * inputParams starts null until setInputParams is called.
 */
package com.lc.ibps.bpmn.plugin.execution.webservice.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractBpmExecutionPluginDefine;
import java.util.List;

/**
 * Definition of the web service node: a REST call or a SOAP operation.
 */
public class WebServiceNodePluginDefine extends AbstractBpmExecutionPluginDefine {

	private static final long serialVersionUID = 1L;

	/**
	 * True when soapAction is Y.
	 */
	public boolean isSoapAction() {
		// The match is exact and case-sensitive, so y, yes or an empty value all give false.
		return "Y".equals(soapAction);
	}

	private String url = "";
	/**
	 * GET or POST for a REST call.
	 */
	private String method = "";
	private String operation = "";
	private String namespace = "";
	/**
	 * Y sends the SOAPAction header.
	 */
	private String soapAction = "";
	private String username = "";
	private String password = "";
	private String returnType = "";
	/**
	 * N raises a failed REST call; any other value swallows it.
	 */
	private String ignoreException = "";
	/**
	 * restful or webservice.
	 */
	private String serviceType = "";
	/**
	 * Null until set, unlike the other fields, which start as empty strings; code reading it has
	 * to allow for null.
	 */
	private List<WebServiceNodePluginInputParamDefine> inputParams;
	private String output = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getMethod() {
		return method;
	}

	public void setMethod(String method) {
		this.method = method;
	}

	public String getOperation() {
		return operation;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getNamespace() {
		return namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getSoapAction() {
		return soapAction;
	}

	public void setSoapAction(String soapAction) {
		this.soapAction = soapAction;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getReturnType() {
		return returnType;
	}

	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	public String getIgnoreException() {
		return ignoreException;
	}

	public void setIgnoreException(String ignoreException) {
		this.ignoreException = ignoreException;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public List<WebServiceNodePluginInputParamDefine> getInputParams() {
		return inputParams;
	}

	public void setInputParams(List<WebServiceNodePluginInputParamDefine> inputParams) {
		// The list is stored by reference, not copied.
		this.inputParams = inputParams;
	}

	public String getOutput() {
		return output;
	}

	public void setOutput(String output) {
		this.output = output;
	}
}
