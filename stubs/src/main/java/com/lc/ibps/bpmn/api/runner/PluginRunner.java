/*
 * The engine's part, in short: loads the library's registry and the stand-ins, reads a plugin
 * definition, prints it back, and runs its runtime plugin over the data file's flow.
 * <pre>
 * PluginRunner &lt;type&gt; &lt;definition-file&gt; [&lt;data.json&gt;]
 * </pre>
 */
package com.lc.ibps.bpmn.api.runner;

import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.springframework.context.support.ClassPathXmlApplicationContext;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;

import com.lc.ibps.base.bo.model.DataObjectModel;
import com.lc.ibps.base.core.data.HostData;
import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.base.framework.id.UniqueIdUtil;
import com.lc.ibps.bpmn.api.cmd.ActionCmd;
import com.lc.ibps.bpmn.api.cmd.TaskFinishCmd;
import com.lc.ibps.bpmn.api.context.BpmnContextUtil;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateExecution;
import com.lc.ibps.bpmn.api.model.delegate.BpmDelegateTask;
import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.bpmn.api.plugin.context.IUserCalcPluginContext;
import com.lc.ibps.bpmn.api.plugin.define.IBpmExecutionPluginDefine;
import com.lc.ibps.bpmn.api.plugin.define.IBpmPluginDefine;
import com.lc.ibps.bpmn.plugin.core.context.AbstractBpmPluginContext;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractBpmExecutionPlugin;
import com.lc.ibps.bpmn.plugin.core.runtime.AbstractUserCalcPlugin;
import com.lc.ibps.bpmn.plugin.core.session.DefaultBpmUserCalcPluginSession;
import com.lc.ibps.bpmn.plugin.core.util.UserAssignRuleParser;
import com.lc.ibps.bpmn.plugin.execution.script.def.ScriptNodePluginDefine;
import com.lc.ibps.bpmn.plugin.execution.script.plugin.ScriptNodePlugin;
import com.lc.ibps.bpmn.plugin.task.userassign.def.UserAssignPluginDefine;
import com.lc.ibps.bpmn.plugin.task.userassign.plugin.UserQueryPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.approver.def.ApproverPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.approver.runtime.ApproverPlugin;
import com.lc.ibps.bpmn.plugin.usercalc.cuserrel.def.UserRelPluginDefine;
import com.lc.ibps.bpmn.plugin.usercalc.cuserrel.runtime.UserRelPlugin;

public class PluginRunner implements AutoCloseable {

	public static final String DEFAULT_DATA = "stubs/data/example-data.json";

	private final ClassPathXmlApplicationContext context;

	private final Map<String, Object> variables;

	private final BpmDelegateTask task;

	/**
	 * Runs one definition; an error is printed here, with its causes, and ends the run with status 1.
	 */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("usage: PluginRunner <type> <definition-file> [<data.json>]");
			System.exit(2);
		}
		try (PluginRunner runner = new PluginRunner(args.length > 2 ? args[2] : DEFAULT_DATA)) {
			runner.run(args[0], new File(args[1]));
		} catch (Throwable e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * Starts the registry and the stand-ins on a data file, and registers the task finish command
	 * of the data file's instance with its business objects.
	 */
	public PluginRunner(String dataFile) {
		System.setProperty("bpmn.data", dataFile);
		context = new ClassPathXmlApplicationContext("conf/bpmn-plugin.xml", "conf/host-stub.xml");
		HostData data = context.getBean(HostData.class);
		variables = data.map("variables");
		Map<String, Object> taskData = data.map("task");
		task = new BpmDelegateTask(MapUtil.getString(taskData, "key"), MapUtil.getString(taskData, "name"));
		ActionCmd cmd = new TaskFinishCmd();
		for (Map.Entry<String, Object> bo : data.map("bo").entrySet()) {
			@SuppressWarnings("unchecked")
			Map<String, Object> fields = (Map<String, Object>) bo.getValue();
			cmd.getBoInstDataMap().put(bo.getKey(), new DataObjectModel(fields));
		}
		BpmnContextUtil.setActionCmd(MapUtil.getString(variables, "instanceId_"), cmd);
	}

	public ClassPathXmlApplicationContext getContext() {
		return context;
	}

	public void run(String type, File file) throws Exception {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		if ("approver".equals(type)) {
			print(execute(ApproverPlugin.class, JacksonUtil.getDTO(text, ApproverPluginDefine.class)));
		} else if ("userRel".equals(type)) {
			print(execute(UserRelPlugin.class, JacksonUtil.getDTO(text, UserRelPluginDefine.class)));
		} else if ("scriptNode".equals(type)) {
			execute(ScriptNodePlugin.class, JacksonUtil.getDTO(text, ScriptNodePluginDefine.class));
		} else if ("userAssign".equals(type)) {
			UserAssignPluginDefine def = new UserAssignPluginDefine();
			def.setRuleList(UserAssignRuleParser.parse(root(text)));
			print(execute(UserQueryPlugin.class, def));
		} else {
			AbstractBpmPluginContext pluginContext = (AbstractBpmPluginContext) context.getBean(type + "PluginContext");
			IBpmPluginDefine def = file.getName().endsWith(".xml") ? pluginContext.parse(root(text)) : pluginContext.parse(text);
			System.out.println("XML:  " + pluginContext.getPluginXml());
			System.out.println("JSON: " + pluginContext.getJson());
			if (pluginContext instanceof IUserCalcPluginContext) {
				System.out.println("Description: " + ((IUserCalcPluginContext) pluginContext).getDescription());
			}
			if (pluginContext.getPluginClass() != null) {
				Object result = execute(pluginContext.getPluginClass(), def);
				if (result instanceof List) {
					print(result);
				}
			}
		}
	}

	public Object execute(Class<?> pluginClass, IBpmPluginDefine def) {
		return execute(pluginClass, def, variables);
	}

	/**
	 * Runs a user calculation plugin in a session over the variables and the data file's task, or
	 * an execution plugin in an execution of them, printing the variables it set.
	 */
	public Object execute(Class<?> pluginClass, IBpmPluginDefine def, Map<String, Object> variables) {
		Object plugin = context.getBean(pluginClass);
		if (plugin instanceof AbstractUserCalcPlugin) {
			return ((AbstractUserCalcPlugin) plugin).execute(new DefaultBpmUserCalcPluginSession(variables, task), def);
		}
		BpmDelegateExecution execution = new BpmDelegateExecution(UniqueIdUtil.getId(),
				MapUtil.getString(variables, "instanceId_"), task.getTaskDefinitionKey(), variables);
		((AbstractBpmExecutionPlugin) plugin).execute(() -> execution, (IBpmExecutionPluginDefine) def);
		for (Map.Entry<String, Object> variable : execution.getVariables().entrySet()) {
			if (!variables.containsKey(variable.getKey()) || !variables.get(variable.getKey()).equals(variable.getValue())) {
				System.out.println("Variable set: " + variable.getKey() + " = " + variable.getValue());
			}
		}
		return null;
	}

	private static void print(Object identities) {
		for (Object identity : (List<?>) identities) {
			BpmIdentity id = (BpmIdentity) identity;
			System.out.println(id.getType() + "\t" + id.getPartyType() + "\t" + id.getId() + "\t" + id.getName());
		}
	}

	/**
	 * The root element of an XML text, read namespace aware.
	 */
	public static Element root(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
	}

	@Override
	public void close() {
		context.close();
	}
}
