/*
 * Runs the service configured on an automatic task when the engine invokes the plugin. execute
 * looks up the first setting's service key through IServiceService, which returns the service plus
 * before and after service chains. It then turns any map entries in those chains into ServicePo,
 * builds parameters from the execution, and hands everything to ServiceUtils for a formal run. The
 * ignoreException flag decides whether a failure anywhere on that path stops the process or is
 * only logged.
 */
package com.lc.ibps.bpmn.plugin.execution.services.plugin;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.bpmn.api.cmd.ActionCmd;
import com.lc.ibps.bpmn.api.cmd.TaskFinishCmd;
import com.lc.ibps.bpmn.api.context.BpmnContextUtil;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;
import com.lc.ibps.bpmn.plugin.execution.services.def.ServicePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.services.def.ServicePluginSettingDefine;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.common.api.IServiceService;
import com.lc.ibps.common.serv.persistence.entity.ServicePo;
import com.lc.ibps.common.utils.ServiceUtils;
import com.lc.ibps.common.vo.ServiceExecuteVo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

public class ServicePlugin extends AbstractBpmExecutionPlugin {
	private final static Logger logger = LoggerFactory.getLogger(ServicePlugin.class);
	
	@Autowired
	private IServiceService serviceService;

	@Override
	public Void execute(BpmExecutionPluginSession pluginSession, IBpmExecutionPluginDefine pluginDef) {
		ServicePluginDefine def = (ServicePluginDefine) pluginDef;
		// An empty settings list means there is no service to call, so the plugin returns at once.
		if (BeanUtils.isEmpty(def.getSettings())) {
			return null;
		}

		String ignoreException = def.getIgnoreException();
		// The match is case-insensitive, so y and Y both ignore failures; null or any other value
		// makes failures propagate.
		boolean ignoreException_bool = "Y".equalsIgnoreCase(ignoreException);

		// Only the first setting is used. Any further settings are ignored, and its callbackType
		// and script are only logged.
		String serviceKey = def.getSettings().get(0).getServiceKey();
		try {
			APIResult<ServicePo> serviceResult = serviceService.findRelationServiceByKey(serviceKey);
			if (serviceResult.isFailed()) {
				// This is thrown inside the try, so a failed lookup also goes through the
				// ignoreException handling below.
				throw new BaseException(serviceResult.getCause());
			}
			if (BeanUtils.isNotEmpty(serviceResult.getData())) {

				boolean executeEvent = true;
				
				// Chain entries may arrive as maps; each one is rebuilt as a ServicePo in its own
				// slot so ServiceUtils receives typed objects.
				List<List<ServicePo>> allBeforeServices = (List<List<ServicePo>>) serviceResult.getVariable("allBeforeServices");
				for(List<ServicePo> beforeServices : allBeforeServices){
					for(int i=0; i<beforeServices.size(); i++){
						Object service = beforeServices.get(i);
						if (service instanceof Map) {
							beforeServices.set(i, JacksonUtil.getDTO(JacksonUtil.toJsonString(service), ServicePo.class));
						} 
					}
				}
				
				ServicePo servicePo = serviceResult.getData();
				
				List<List<ServicePo>> allAfterServices = (List<List<ServicePo>>) serviceResult.getVariable("allAfterServices");
				for(List<ServicePo> afterServices : allAfterServices){
					for(int i=0; i<afterServices.size(); i++){
						Object service = afterServices.get(i);
						if (service instanceof Map) {
							afterServices.set(i, JacksonUtil.getDTO(JacksonUtil.toJsonString(service), ServicePo.class));
						} 
					}
				}
				
				Map<String, Object> params = transferParams(pluginSession);
				
				//打日志
				logger.debug(
						"Executing service plugin ====> ignoreException:{}, serviceKey:{}, serviceName:{}, callbackType:{}, script:{}", 
						ignoreException_bool,
						def.getSettings().get(0).getServiceKey(),
						def.getSettings().get(0).getServiceName(),
						def.getSettings().get(0).getCallbackType(),
						def.getSettings().get(0).getScript()
				);
				
				logger.debug(
						"Executing service plugin ====> executeEvent:{}, allBeforeServices:{}, service:{}, allAfterServices:{}, params:{}", 
						executeEvent,
						allBeforeServices,
						servicePo,
						allAfterServices,
						params
				);
				
				// The string result is only logged; nothing is written back into the execution.
				String serviceResultStr = ServiceUtils.executeForString(ServiceExecuteVo.TYPE_FORMAL, allBeforeServices, servicePo, allAfterServices, params, executeEvent, ignoreException_bool);
				logger.debug("Service plugin execute result ===> {}", serviceResultStr);

			}
		} catch (Exception e) {
			// With ignoreException off, any failure is rethrown wrapped in BaseException;
			// otherwise it is logged and the process continues.
			if (!ignoreException_bool) {
				throw new BaseException(e);
			}
			//打日志
			logger.warn("Service plugin execute failed", e);
		}

		return null;
	}

	/**
	 * 设置参数
	 */
	private Map<String, Object> transferParams(BpmExecutionPluginSession pluginSession) {
		// Later puts win: execution variables go in first, then taskCmd, then business-object
		// entries, so a BO field named like a variable overrides it.
		Map<String, Object> params = new HashMap<String, Object>();

		//初始变量
		BpmDelegateExecution execution = pluginSession.getBpmDelegateExecution();
		params.putAll(execution.getVariables());

		//将ActionCmd相关参数传入数据交换中
		String instId = (String) execution.getVariable("instanceId_");
		ActionCmd cmd = BpmnContextUtil.getActionCmd(instId);

		if (cmd instanceof TaskFinishCmd) {
			TaskFinishCmd taskCmd = (TaskFinishCmd) cmd;
			params.put("taskCmd", taskCmd);
		}

		Map<String, Object> boMap = cmd.getBoInstMap();
		// BO entries are merged flat and also kept whole under boMap, so the service can read
		// either form.
		if (BeanUtils.isNotEmpty(boMap)) {
			params.putAll(boMap);
			params.put("boMap", boMap);
		}
		return params;
	}

}
