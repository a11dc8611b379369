package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each Java content interface and Java
 * element interface in the com.lc.ibps.bpmn.plugin.task.reminder.entity package.
 * <p>
 * An ObjectFactory allows you to programatically construct new instances of the
 * Java representation for XML content. The Java representation of XML content
 * can consist of schema derived interfaces and classes representing the binding
 * of schema type definitions, element declarations and model groups. Factory
 * methods for each of these are provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

	/**
	 * Create a new ObjectFactory that can be used to create new instances of
	 * schema derived classes for package: com.lc.ibps.bpmn.plugin.task.reminder.entity
	 * 
	 */
	public ObjectFactory() {
	}

	/**
	 * Create an instance of {@link TaskReminderType }
	 * 
	 */
	public TaskReminderType createTaskReminderType() {
		// JAXBUtil.unmarshall receives this registry class. TaskReminder is the only type marked
		// @XmlRootElement, so the unmarshalled document is always cast to TaskReminder.
		return new TaskReminderType();
	}

	/**
	 * Create an instance of {@link RemindDef }
	 * 
	 */
	public RemindDef createRemindDef() {
		return new RemindDef();
	}

	/**
	 * Create an instance of {@link TaskReminder }
	 * 
	 */
	public TaskReminder createTaskReminder() {
		return new TaskReminder();
	}

	/**
	 * Create an instance of {@link RemindDef.Html }
	 * 
	 */
	public RemindDef.Html createRemindDefHtml() {
		// Html and PlainText are static nested types, so they are created through their
		// RemindDef-qualified names.
		return new RemindDef.Html();
	}

	/**
	 * Create an instance of {@link RemindDef.PlainText }
	 * 
	 */
	public RemindDef.PlainText createRemindDefPlainText() {
		return new RemindDef.PlainText();
	}

}
