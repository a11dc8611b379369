/*
 * Runs a service-call node of a process. execute reads the definition's serviceType and sends
 * either an HTTP GET or POST through ApacheHttpClient, or a SOAP call through ServiceClient.
 * Request parameters come from the definition's input params. Fixed values are taken literally,
 * while variable and script params are evaluated by Groovy over the process variables, enriched
 * with the current action command's BO data. A non-empty result is stored in a process variable
 * keyed by instance and node id. Failures raise BaseException or WorkFlowException unless the REST
 * call is set to ignore them.
 */
package com.lc.ibps.bpmn.plugin.execution.webservice.plugin;

import com.lc.ibps.api.base.constants.ServiceEnum;
import com.lc.ibps.api.base.constants.SourceEnum;
import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.base.core.engine.script.GroovyScriptEngine;
import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.base.service.api.handler.ServiceClient;
import com.lc.ibps.base.service.api.model.InvokeCmd;
import com.lc.ibps.base.service.api.model.InvokeResult;
import com.lc.ibps.base.service.model.impl.DefaultInvokeCmd;
import com.lc.ibps.bpmn.api.cmd.ActionCmd;
import com.lc.ibps.bpmn.api.cmd.TaskFinishCmd;
import com.lc.ibps.bpmn.api.context.BpmnContextUtil;
import com.lc.ibps.bpmn.api.exception.WorkFlowException;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;
import com.lc.ibps.bpmn.plugin.execution.webservice.def.WebServiceNodePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.webservice.def.WebServiceNodePluginInputParamDefine;
import com.lc.ibps.components.httpclient.http.ApacheHttpClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.http.Header;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpMethod;

/**
 * 【webservice】节点配置.
 * <pre>
 * 描述：【webservice】节点配置.
 * </pre>
 */
public class WebServiceTaskPlugin extends AbstractBpmExecutionPlugin {
	
	private static final Logger logger = LoggerFactory.getLogger(WebServiceTaskPlugin.class);
	/**
	 * Injected by the container; it evaluates each VAR or SCRIPT parameter value as a Groovy
	 * script in getNameValuePair.
	 */
	@Resource
	private GroovyScriptEngine groovyScriptEngine;
	@Resource
	private ServiceClient serviceClient;
	
	@Override
	public Void execute(BpmExecutionPluginSession bpmExecutionPluginSession, IBpmExecutionPluginDefine bpmExecutionPluginDefine) {
		
		WebServiceNodePluginDefine webServiceDef = (WebServiceNodePluginDefine) bpmExecutionPluginDefine;
		String serviceType = webServiceDef.getServiceType();
		
		// Codes are compared ignoring case; a serviceType equal to neither code, null included,
		// skips both branches, so the node completes without making any call.
		if (ServiceEnum.RESTFUL.getCode().equalsIgnoreCase(serviceType)) {
			handleRest(bpmExecutionPluginSession, webServiceDef);
		}else if(ServiceEnum.WEBSERVICE.getCode().equalsIgnoreCase(serviceType)) {
			handleWebservice(bpmExecutionPluginSession, webServiceDef);
		}
		
		return null;
	}

	/**
	 * 调用webService
	 * @param bpmExecutionPluginSession
	 * @param webServiceDef
	 */
	private void handleWebservice(BpmExecutionPluginSession bpmExecutionPluginSession, WebServiceNodePluginDefine webServiceDef) {
		// Maps the definition onto an InvokeCmd with address, operation, namespace, return type
		// and soapAction flag; the parameters travel as one JSON string.
		InvokeCmd invokeCmd = new DefaultInvokeCmd();
		invokeCmd.setAddress(webServiceDef.getUrl());
		invokeCmd.setOperatorName(webServiceDef.getOperation());
		invokeCmd.setReturnType(webServiceDef.getReturnType());
		invokeCmd.setSoapAction(webServiceDef.isSoapAction());
		invokeCmd.setOperatorNamespace(webServiceDef.getNamespace());
		String methodParams = buildParamJson(bpmExecutionPluginSession, webServiceDef.getInputParams());
		invokeCmd.setJsonParam(methodParams);
		//调用webService
		InvokeResult invokeResult = serviceClient.invoke(invokeCmd);
		// 设置传给下一个节点的参数
		handleWebserviceResult(invokeResult, bpmExecutionPluginSession, webServiceDef);
	}
	
	/**
	 * 解析webService输入参数
	 * @param bpmExecutionPluginSession
	 * @param inputParams
	 * @return
	 */
	private String buildParamJson(BpmExecutionPluginSession bpmExecutionPluginSession, List<WebServiceNodePluginInputParamDefine> inputParams) {
		// Reuses the GET parameter map, so the JSON is a flat object of name to string value.
		Map<String, String> params = getGetParams(bpmExecutionPluginSession, inputParams);
		return JacksonUtil.toJsonString(params);
	}
	
	/**
	 * 处理webservice返回结果
	 * @param invokeResult
	 * @param bpmExecutionPluginSession
	 * @param webServiceDef
	 */
	private void handleWebserviceResult(InvokeResult invokeResult, BpmExecutionPluginSession bpmExecutionPluginSession,
			WebServiceNodePluginDefine webServiceDef) {
		// A fault becomes a WorkFlowException carrying the fault's cause when it has one, else the
		// fault itself, and propagates out of execute.
		if (invokeResult.isFault()) {
			Exception fault = invokeResult.getException();
			throw new WorkFlowException("调用webservice异常：", fault.getCause() == null ? fault : fault.getCause());
		}
		
		// A void operation has nothing to store, so no output variable is set.
		if (invokeResult.isVoid()) {
			return;
		}
		
		Object obj = null;
		if (invokeResult.isList()) {
			obj = invokeResult.getList();
		} else {
			obj = invokeResult.getObject();
		}
		logger.debug("invoke result => {}", obj);
		String instId = bpmExecutionPluginSession.getBpmDelegateExecution().getVariableString("instanceId_");
		String nodeId = bpmExecutionPluginSession.getBpmDelegateExecution().getNodeId();
		// The key joins instance and node ids: instance "1001" and node "Task1" give
		// "flowOutput_1001_Task1", so each node of each instance has its own variable. The REST
		// path uses the same key.
		bpmExecutionPluginSession.getBpmDelegateExecution().setVariable("flowOutput_" + instId + "_" + nodeId, obj);
	}
	
	/**
	 * 调用rest接口
	 * @param bpmExecutionPluginSession
	 * @param webServiceDef
	 */
	private void handleRest(BpmExecutionPluginSession bpmExecutionPluginSession, WebServiceNodePluginDefine webServiceDef) {
		Object result = null;
		Header[] headers = null;
        String url = webServiceDef.getUrl();
        String method = webServiceDef.getMethod();
        // The unsupported-method exception is thrown inside this try, so, like any call failure,
        // it is rethrown only when ignoreException is exactly "N"; any other value, null included,
        // swallows it and leaves result null.
        try {
        	if (HttpMethod.POST.name().equalsIgnoreCase(method)) {
        		// POST sends the parameters as a name-value list, which keeps duplicate names; GET
        		// first collapses them into a map.
        		List<NameValuePair> nameValuePairs = getNameValuePair(bpmExecutionPluginSession, webServiceDef.getInputParams());
        		result = ApacheHttpClient.doPost(url, nameValuePairs, headers);
        	}else
			if (HttpMethod.GET.name().equalsIgnoreCase(method)) {
        		Map<String, String> paramMap = getGetParams(bpmExecutionPluginSession, webServiceDef.getInputParams());
        		result = ApacheHttpClient.doGet(url, paramMap, headers);
			}else {
				throw new BaseException("服务请求类型暂不支持，目前支持类型：POST、GET");
			}
		} catch (Exception e) {
			if ("N".equals(webServiceDef.getIgnoreException())) { // 不忽略异常
				throw new BaseException("服务【" + url + "】调用异常", e);
			}
		}
		
        // Reached after a swallowed failure too, with result still null.
        handleRestResult(bpmExecutionPluginSession, result);
	}
	
	/**
	 * 将rest调用结果存入流程变量
	 * @param bpmExecutionPluginSession 
	 * @param result
	 */
	private void handleRestResult(BpmExecutionPluginSession bpmExecutionPluginSession,
			Object result) {
		// Only a non-empty result is written.
		if (BeanUtils.isNotEmpty(result)) {
			logger.debug("invoke result => {}", result);
			String instId = bpmExecutionPluginSession.getBpmDelegateExecution().getVariableString("instanceId_");
			String nodeId = bpmExecutionPluginSession.getBpmDelegateExecution().getNodeId();
			bpmExecutionPluginSession.getBpmDelegateExecution().setVariable("flowOutput_" + instId + "_" + nodeId, result);
		}
	}
	
	/**
	 * 生成GET参数
	 * @param bpmExecutionPluginSession
	 * @param inputParams
	 * @return
	 */
	private Map<String, String> getGetParams(BpmExecutionPluginSession bpmExecutionPluginSession,
			List<WebServiceNodePluginInputParamDefine> inputParams) {
		// 生成get请求参数
		Map<String, String> params = new HashMap<>();
		List<NameValuePair> nameValuePairs = getNameValuePair(bpmExecutionPluginSession, inputParams);
		if (BeanUtils.isNotEmpty(nameValuePairs)) {
			for (NameValuePair nameValuePair : nameValuePairs) {
				// Duplicate names keep the last value, because the pairs pass through a HashMap.
				params.put(nameValuePair.getName(), nameValuePair.getValue());
			}
		}
		return params;
	}
	
	/**
	 * 生成POST请求参数
	 * @param bpmExecutionPluginSession
	 * @param inputParams
	 * @return
	 */
	private List<NameValuePair> getNameValuePair(BpmExecutionPluginSession bpmExecutionPluginSession,
			List<WebServiceNodePluginInputParamDefine> inputParams) {
		// Returns null rather than an empty list when no input params are defined.
		if (BeanUtils.isEmpty(inputParams)) {
			return null;
		}
		List<NameValuePair> nameValuePairs = new ArrayList<>();
		NameValuePair nameValuePair = null;
		String name = "";
		String required = "";
		String type = "";
		String value = "";
		// Params are validated in order, and the first bad one throws BaseException before any
		// request is sent.
		for (WebServiceNodePluginInputParamDefine inputParam : inputParams) {
			name = inputParam.getName();
			if (BeanUtils.isEmpty(name)) {
				throw new BaseException("服务参数名为空！");
			}
			type = inputParam.getType();
			required = inputParam.getRequired();
			value = inputParam.getValue();
			// FIXED values are used literally: a required ("Y") param with an empty value throws,
			// and an optional one becomes the empty string.
			if (SourceEnum.FIXED.getCode().equalsIgnoreCase(type)) { //默认类型
				if ("Y".equals(required) && BeanUtils.isEmpty(value)) {
					throw new BaseException("服务参数【" + name.toString() + "】值为空！");
				}
				value = BeanUtils.isEmpty(value) ? "" : value;
			}else
			if (SourceEnum.VAR.getCode().equalsIgnoreCase(type) || SourceEnum.SCRIPT.getCode().equalsIgnoreCase(type)) {
				if (BeanUtils.isEmpty(value)) {
					throw new BaseException("服务参数【" + name.toString() + "】变量为空！");
				}
				Map<String, Object> variables = getVarMap(bpmExecutionPluginSession);
				//执行脚本
				value = groovyScriptEngine.executeString(value, variables);
				// The required check applies to the script's result, not to the script text.
				if ("Y".equals(required) && BeanUtils.isEmpty(value)) {
					throw new BaseException("服务参数【" + name.toString() + "】值为空！");
				}

				value = StringUtil.isEmpty(value) ? "" : value;
			}else {
				throw new BaseException("服务参数【" + name.toString() + "】类型为空！");
			}
			
			nameValuePairs.add(new BasicNameValuePair(name.toString(), value.toString()));
		}
		
		return nameValuePairs;
	}
	
	/**
	 * 获取参数集合
	 * @param bpmExecutionPluginSession
	 * @return
	 */
	private Map<String, Object> getVarMap(BpmExecutionPluginSession bpmExecutionPluginSession) {
		// 获取所有参数
		Map<String, Object> maps = bpmExecutionPluginSession.getBpmDelegateExecution().getVariables();
		
		// The instance id looks up the current action command, whose task command and BO data are
		// added to the script variables.
		String instId = (String) maps.get("instanceId_");

		ActionCmd cmd = BpmnContextUtil.getActionCmd(instId);		
		// Scripts see taskCmd only when the command is a TaskFinishCmd.
		if (cmd instanceof TaskFinishCmd) {
			TaskFinishCmd taskCmd = (TaskFinishCmd) cmd;
			maps.put("taskCmd", taskCmd);
		}
		
		// BO entries are added under their own keys after the process variables, so a BO key equal
		// to a variable name replaces that variable; the whole map is also available to scripts as
		// boMap.
		Map<String, DataObjectModel> boMap = cmd.getBoInstDataMap();
		if (BeanUtils.isNotEmpty(boMap)) {
			maps.putAll(boMap);
			maps.put("boMap", boMap);
		}
		
		return maps;
	}
	
}
