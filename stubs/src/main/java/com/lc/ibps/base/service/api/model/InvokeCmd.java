/*
 * Stand-in for the platform's web service call: address, operation in its namespace, and the
 * parameters as a JSON object of name to value.
 */
package com.lc.ibps.base.service.api.model;

public interface InvokeCmd {

	String getAddress();

	void setAddress(String address);

	String getOperatorName();

	void setOperatorName(String operatorName);

	String getOperatorNamespace();

	void setOperatorNamespace(String operatorNamespace);

	String getReturnType();

	void setReturnType(String returnType);

	boolean isSoapAction();

	void setSoapAction(boolean soapAction);

	String getJsonParam();

	void setJsonParam(String jsonParam);
}
