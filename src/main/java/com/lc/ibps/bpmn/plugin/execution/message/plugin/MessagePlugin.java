/*
 * Sends a message when a flow execution reaches its node. Recipients come from evaluating the
 * definition's rules in a user calculation session built from the execution's variables and a task
 * standing for the node. If an external class is set, it is instantiated by reflection to gather
 * extra data. Subject, bodies, notify type, recipients and that data then go to BpmMessageService,
 * and send is called even when the rules yield an empty list.
 */
package com.lc.ibps.bpmn.plugin.execution.message.plugin;

import com.lc.ibps.base.core.exception.BaseException;
import com.lc.ibps.base.core.util.string.StringUtil;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateTask;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.session.BpmExecutionPluginSession;
import com.lc.ibps.bpmn.api.service.BpmMessageService;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;
import com.lc.ibps.bpmn.plugin.core.session.DefaultBpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleQueryHelper;
import com.lc.ibps.bpmn.plugin.execution.message.context.IExternalData;
import com.lc.ibps.bpmn.plugin.execution.message.def.MessagePluginDefine;

import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

/**
 * Sends the node's message to the users its rules name, with the data of its external class when
 * one is set.
 */
public class MessagePlugin extends AbstractBpmExecutionPlugin {

	/**
	 * Injected by the container; execute needs it set.
	 */
	@Resource
	private BpmMessageService bpmMessageService;

	@Override
	public Void execute(BpmExecutionPluginSession pluginSession, IBpmExecutionPluginDefine pluginDef) {
		// The cast assumes the node's definition is a MessagePluginDefine.
		MessagePluginDefine def = (MessagePluginDefine) pluginDef;
		BpmDelegateExecution execution = pluginSession.getBpmDelegateExecution();
		// The calculations run in a task of this node, which the execution knows by its id alone.
		BpmDelegateTask task = new BpmDelegateTask(execution.getNodeId(), execution.getNodeId());
		// Rule groups are tried by ascending number, and the first group that yields any identity
		// provides the receivers.
		List<BpmIdentity> receivers = UserAssignRuleQueryHelper.query(def.getUsers(),
				new DefaultBpmUserCalcPluginSession(execution.getVariables(), task));
		// Stays null when no external class is set, and the service then receives null.
		Map<String, Object> externalData = null;
		if (StringUtil.isNotEmpty(def.getExternalClass())) {
			try {
				// A fresh instance is made on every execution through the class's accessible
				// no-argument constructor.
				IExternalData external = (IExternalData) Class.forName(def.getExternalClass()).getDeclaredConstructor().newInstance();
				// getData receives the fixed source bpmn, the execution's BPMN instance id and the
				// message's notify type, subject and HTML body.
				externalData = external.getData("bpmn", execution.getBpmnInstId(), def.getNotifyType(), def.getSubject(), def.getHtml());
			} catch (ReflectiveOperationException e) {
				// A missing class, a missing constructor or a failing constructor is wrapped in
				// BaseException, and no message is sent.
				throw new BaseException(e);
			}
		}
		bpmMessageService.send(def.getSubject(), def.getHtml(), def.getPlainText(), def.getNotifyType(), receivers, externalData);
		return null;
	}
}
