package com.lc.ibps.bpmn.plugin.core.plugindef;

import com.lc.ibps.bpmn.api.constant.ExtractType;
import com.lc.ibps.bpmn.api.constant.LogicType;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;

/**
 * Base of the user calculation definitions: how a calculation joins the ones before it, and
 * whether its result is extracted.
 */
public abstract class AbstractUserCalcPluginDefine implements IBpmPluginDefine {

	private static final long serialVersionUID = 1L;

	/**
	 * OR by default: a calculation not told otherwise adds its identities to the rule's result.
	 */
	private LogicType logicCal = LogicType.OR;

	/**
	 * Default until the context's setLogic replaces it with the parsed extract key.
	 */
	private ExtractType extract = ExtractType.EXACT_NOEXACT;

	public LogicType getLogicCal() {
		return logicCal;
	}

	public void setLogicCal(LogicType logicCal) {
		this.logicCal = logicCal;
	}

	public ExtractType getExtract() {
		return extract;
	}

	public void setExtract(ExtractType extract) {
		this.extract = extract;
	}
}
