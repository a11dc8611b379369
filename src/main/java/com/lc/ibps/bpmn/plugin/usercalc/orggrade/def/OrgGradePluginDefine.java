package com.lc.ibps.bpmn.plugin.usercalc.orggrade.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.ExecutorVar;

/**
 * Definition of the org grade plugin: the orgs of a grade around a reference, or the users
 * related to them.
 */
public class OrgGradePluginDefine extends AbstractUserCalcPluginDefine {

	private String orgType = "";
	/**
	 * Where the identities come from: start, prev, spec or var.
	 */
	private String source = "";
	private String grade = "";
	/**
	 * Defaults to false, so the orgs themselves are the result. relationType and relationTypeName
	 * go with true.
	 */
	private boolean supportRelation = false;
	private String relationType = "";
	private String relationTypeName = "";
	/**
	 * up looks at the org and its ancestors, down at its descendants.
	 */
	private String findStrategy = "up";
	/**
	 * The named org. orgName is kept beside it.
	 */
	private String orgAlias = "";
	private String orgName = "";
	/**
	 * The variable read when source is var.
	 */
	private ExecutorVar executorVar;

	public String getOrgType() {
		return orgType;
	}

	public void setOrgType(String orgType) {
		this.orgType = orgType;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public boolean isSupportRelation() {
		return supportRelation;
	}

	public void setSupportRelation(boolean supportRelation) {
		this.supportRelation = supportRelation;
	}

	public String getRelationType() {
		return relationType;
	}

	public void setRelationType(String relationType) {
		this.relationType = relationType;
	}

	public String getRelationTypeName() {
		return relationTypeName;
	}

	public void setRelationTypeName(String relationTypeName) {
		this.relationTypeName = relationTypeName;
	}

	public String getFindStrategy() {
		return findStrategy;
	}

	public void setFindStrategy(String findStrategy) {
		this.findStrategy = findStrategy;
	}

	public String getOrgAlias() {
		return orgAlias;
	}

	public void setOrgAlias(String orgAlias) {
		this.orgAlias = orgAlias;
	}

	public String getOrgName() {
		return orgName;
	}

	public void setOrgName(String orgName) {
		this.orgName = orgName;
	}

	/**
	 * This and getVar return the same field, so both always give the same variable.
	 */
	public ExecutorVar getExecutorVar() {
		return executorVar;
	}

	/**
	 * The variable under the name the context and the plugin read it by.
	 */
	public ExecutorVar getVar() {
		return executorVar;
	}

	public void setExecutorVar(ExecutorVar executorVar) {
		this.executorVar = executorVar;
	}
}
