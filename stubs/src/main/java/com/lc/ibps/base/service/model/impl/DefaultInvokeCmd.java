/*
 * Stand-in for the platform's web service call holder.
 */
package com.lc.ibps.base.service.model.impl;

import com.lc.ibps.base.service.api.model.InvokeCmd;

public class DefaultInvokeCmd implements InvokeCmd {

	private String address;
	private String operatorName;
	private String operatorNamespace;
	private String returnType;
	private boolean soapAction;
	private String jsonParam;

	@Override
	public String getAddress() {
		return address;
	}

	@Override
	public void setAddress(String address) {
		this.address = address;
	}

	@Override
	public String getOperatorName() {
		return operatorName;
	}

	@Override
	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	@Override
	public String getOperatorNamespace() {
		return operatorNamespace;
	}

	@Override
	public void setOperatorNamespace(String operatorNamespace) {
		this.operatorNamespace = operatorNamespace;
	}

	@Override
	public String getReturnType() {
		return returnType;
	}

	@Override
	public void setReturnType(String returnType) {
		this.returnType = returnType;
	}

	@Override
	public boolean isSoapAction() {
		return soapAction;
	}

	@Override
	public void setSoapAction(boolean soapAction) {
		this.soapAction = soapAction;
	}

	@Override
	public String getJsonParam() {
		return jsonParam;
	}

	@Override
	public void setJsonParam(String jsonParam) {
		this.jsonParam = jsonParam;
	}
}
