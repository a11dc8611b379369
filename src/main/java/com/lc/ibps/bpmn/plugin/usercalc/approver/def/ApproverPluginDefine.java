/*
 * Extends the base user-calculation definition with no added settings.
 */
package com.lc.ibps.bpmn.plugin.usercalc.approver.def;

import com.lc.ibps.bpmn.plugin.core.plugindef.AbstractUserCalcPluginDefine;

public class ApproverPluginDefine extends AbstractUserCalcPluginDefine {

}
