/*
 * Turns an executor variable into a list of identifier strings. The raw value comes either from a
 * field of the process instance's business object, which needs "instanceId_" in the variables, or
 * directly from a process variable named by the executor variable. That raw value is split as a
 * JSON array of objects with "id" keys or as a comma list. The pieces are then kept or dropped
 * according to executor type and value type.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.base.core.util.AppUtil;
import com.lc.ibps.base.core.util.BeanUtils;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.exception.UserCalcException;
import com.lc.ibps.bpmn.api.plugin.session.BpmUserCalcPluginSession;
import com.lc.ibps.bpmn.api.service.DataObjectHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class UserCalcHelper {
	
	/**
	 * <pre> 
	 * 根据执行人变量获取业务数据对应的绑定主键Id值。
	 * </pre>
	 *
	 * @param executorVar
	 * @param pluginSession
	 * @return
	 */
	public List<String> getCalcsPKByExecutor(ExecutorVar executorVar,BpmUserCalcPluginSession pluginSession){
		// Delegates using the session's variable map.
		return getCalcsPKByExecutor(executorVar, pluginSession.getVariables());
    }
	public List<String> getCalcsPKByExecutor(ExecutorVar executorVar,Map<String, Object> vars){
	    List<String> ids = new ArrayList<String>();
	    
		String PK = "";
		// Any source other than the three known ones leaves PK as "", which returns an empty list.
		if(ExecutorVar.SOURCE_BO_VAR.equals(executorVar.getSource())){
			//业务对象
			String[] boNames = executorVar.getName().split("\\.");
			if(boNames.length!=2){
				throw new UserCalcException("业务对象["+executorVar.getName() + "]数据 格式不合法，必须是点(.)分割的长度为2字符串.");
			}
			DataObjectHandler dataObjectHandler = AppUtil.getBean(DataObjectHandler.class);
			// Without an instance id the model stays null and the empty check below throws.
			String instanceId = (String)vars.get("instanceId_");
			DataObjectModel databoject = null;
			if(StringUtil.isNotEmpty(instanceId)){
				databoject = dataObjectHandler.getModelByBoCodeFromContext(instanceId, boNames[0]);
			}
			
			if(BeanUtils.isEmpty(databoject)){
				throw new UserCalcException("审批人来源表单变量，其中关联的业务字段（属性）数据为空！");
			}
			// A missing field becomes "", so the empty check below gives an empty list.
			PK=Objects.toString(databoject.get(boNames[1]), "");
		} else if(ExecutorVar.SOURCE_FLOW_VAR.equals(executorVar.getSource())){
			//流程参数
			PK = (String)vars.get(executorVar.getName());
		} else if(ExecutorVar.SOURCE_CONT_VAR.equals(executorVar.getSource())) {
			// Flow and constant variables are read the same way; the cast requires the stored
			// value to be a String or null.
			PK = (String)vars.get(executorVar.getName());
		}
		
		// Null or empty values give an immutable empty list, not a new ArrayList.
		if(BeanUtils.isEmpty(PK))return Collections.emptyList();
		
		String[] PKs = null;
		// For example, [{"id":"u1"},{"id":"u2"}] becomes ["u1","u2"]; other keys in each object
		// are ignored.
		if(JacksonUtil.isJsonArray(PK)){
			List<Map> arr = JacksonUtil.getDTOList(PK, Map.class);
			List<String> list = new ArrayList<String>();
			if(arr.size()>0){
				for(int i=0;i<arr.size();i++){
					Map<String,Object> job = arr.get(i);
					list.add(MapUtil.getString(job, "id"));
				}
			}
			PKs = new String[list.size()];
			list.toArray(PKs);
		}else{
			// "u1,u2" becomes ["u1","u2"]; pieces are not trimmed, so "u1, u2" keeps the leading
			// space.
			PKs = PK.split(",");
		}
		
		// "fixed" returns every piece whatever valType says.
		if(executorVar.getExecutorType().equals(ExecutorVar.EXECUTOR_TYPE_FIXED)){
			ids.addAll(Arrays.asList(PKs));
			return ids;
		}
		
		// For "user" and "org" the pieces pass through unchanged. Any other executor type, such as
		// "pos" or "role", or a valType outside the two listed, yields an empty list.
		if(ExecutorVar.EXECUTOR_TYPE_USER.equals(executorVar.getExecutorType())){
			String valType = executorVar.getValType();
			if(ExecutorVar.VALTYPE_USERID.equals(valType)){
				ids.addAll(Arrays.asList(PKs));
			}else if(ExecutorVar.VALTYPE_ACCOUNT.equals(valType)){
				for(String account:PKs){
					ids.add(account);
				}
			}
		}else if(ExecutorVar.EXECUTOR_TYPE_ORG.equals(executorVar.getExecutorType())){
			String valType = executorVar.getValType();
			if(ExecutorVar.VALTYPE_ORGID.equals(valType)){
				ids.addAll(Arrays.asList(PKs));
			}else if(ExecutorVar.VALTYPE_ORGKEY.equals(valType)){
				for(String orgAlias:PKs){
					ids.add(orgAlias);
				}
			}
		}
		
		return ids;
	}

}
