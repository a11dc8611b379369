/*
 * A serializable value holder that describes an executor variable: its source (business object
 * field, flow variable or constant variable), the kind of executor it names, how its value is to
 * be read (value type), plus a name and a value. UserCalcHelper branches on source, executorType
 * and valType by comparing them against the constants declared here, so stored strings must match
 * these constants exactly.
 */
package com.lc.ibps.bpmn.plugin.usercalc;

import java.io.Serializable;

public class ExecutorVar implements Serializable{
	 /**
	  * Source codes matched against source; for "boVar" the name must take the form
	  * "boCode.field".
	  */
	 public static final String SOURCE_BO_VAR = "boVar";
	 public static final String SOURCE_FLOW_VAR = "flowVar";
	 /**
	  * Besides being read like a flow variable, "consVar" makes UserCalcPluginUtil.checkIsConsVar
	  * swap the resolved user ids for organization ids.
	  */
	 public static final String SOURCE_CONT_VAR = "consVar";
	 
	 public static final String EXECUTOR_TYPE_USER = "user";
	 public static final String EXECUTOR_TYPE_PARTY = "party";
	 
	 /**
	  * 获取组织下的业务关联属性
	  * 取值类型下的枚举值为orgId:确定的组织ID，orgKey:组织别名ID;
	  * 指定当前组织的别名（兼容性考虑）
	  */
	 public static final String EXECUTOR_TYPE_ORG = "org";
	 
	 /**
	  * 获取岗位下的业务关联各属性
	  */
	 public static final String EXECUTOR_TYPE_POS = "pos";
	 
	 /**
	  * 获取角色下的业务关联各属性
	  */
	 public static final String EXECUTOR_TYPE_ROLE = "role";
	 
	 /**
	  * 值类型
	  * 获取固定的用户ID
	  */
	 public static final String EXECUTOR_TYPE_FIXED = "fixed";
	 
	 /**
	  * userId and account only matter for executor type "user", and orgId and orgKey only for
	  * "org"; in every case UserCalcHelper copies the split values through unchanged.
	  */
	 public static final String VALTYPE_USERID = "userId";
	 
	 public static final String VALTYPE_ACCOUNT = "account";
	 
	 public static final String VALTYPE_ORGID = "orgId";
	 
	 public static final String VALTYPE_ORGKEY = "orgKey";
	 
	 /**
	  * 变量来源名。 
	  * @see SOURCE_BO_VAR
	  */
	private String source = "";
	
	/**
     * 是否是人员
     */
    private boolean isParty = false;

	/**
	 * 执行者类型。
	 * @see EXECUTOR_TYPE_USER
	 */
	private String executorType = "";
	 
     /**
      * <pre> 
      * 值类型。
      * </pre> 
      */
    private String valType;
  
     /**
      * <pre> 
      * 名称名称。
      * </pre> 
      */
    private String name;
    /**
     * <pre> 
     * 内容值。
     * </pre> 
     */
   private String value;

    /**
     * Leaves source and executorType as empty strings, so no source branch matches and
     * UserCalcHelper returns an empty list until they are set.
     */
    public ExecutorVar()
    {

    }
    
   /**
    * Leaves name null and isParty false; the helper reads name for every source branch, so set it
    * before resolving.
    */
   public ExecutorVar(String source,String executorType,String valType, String value) {
	super();
	this.source = source;
	this.valType = valType;
	this.executorType = executorType;
	this.value = value;
    }
   
    /**
     * Use this form for a business object source, passing name such as "leave.applicant".
     */
    public ExecutorVar(String source,String name, String executorType,String valType,String value) {
    	super();
    	this.source = source;
    	this.name = name;
    	this.executorType = executorType;
    	this.valType = valType;
    	this.value = value;
    }
	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public boolean isParty() {
		return isParty;
	}

	public void setParty(boolean isParty) {
		this.isParty = isParty;
	}

	public String getExecutorType() {
		return executorType;
	}

	public void setExecutorType(String executorType) {
		this.executorType = executorType;
	}
	public String getValType() {
		return valType;
	}

	public void setValType(String valType) {
		this.valType = valType;
	}
	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return this.name;
	}
	
	public void setName(String name) {
		this.name = name;
	}
	
	
}
