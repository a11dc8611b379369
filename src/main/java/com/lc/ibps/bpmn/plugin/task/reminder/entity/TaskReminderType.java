package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for taskReminderType complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="taskReminderType">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;all>
 *         &lt;element name="conExpression" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="remind" type="remindDef"/>
 *         &lt;element name="callScript" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/all>
 *       &lt;attribute name="name" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="currentNode" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="relNodeId" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="relNodeEvent" use="required" type="nodeEvent" />
 *       &lt;attribute name="dueTime" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="relTimeType" use="required" type="timeType" />
 *       &lt;attribute name="dueAction" type="taskDueAction" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "taskReminderType", propOrder = { })
public class TaskReminderType {

	// The empty propOrder maps to xs:all, so conExpression, remind and callScript may appear in
	// any order.
	@XmlElement(required = true)
	protected String conExpression;
	@XmlElement(required = true)
	protected RemindDef remind;
	// Has no annotation, but field access still maps it as an optional child element.
	protected String callScript;
	// Stays null when the attribute is absent. Marshalling reads the field, so a null value is
	// left out of the XML even though the getter reports NO_ACTION.
	@XmlAttribute(required = false)
	protected TaskDueAction dueAction;
	@XmlAttribute(required = true)
	protected String name;
	/**
	 * 当前节点
	 */
	@XmlAttribute(required = true)
	protected String currentNode;
	// The schema type is left as anySimpleType, while the Java side always holds a String.
	@XmlAttribute(required = true)
	@XmlSchemaType(name = "anySimpleType")
	protected String relNodeId;
	@XmlAttribute(required = true)
	protected NodeEvent relNodeEvent;
	// dueTime is a plain string, and no format is checked here.
	@XmlAttribute(required = true)
	protected String dueTime;
	@XmlAttribute(required = true)
	protected TimeType relTimeType;

	/**
	 * Gets the value of the conExpression property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getConExpression() {
		return conExpression;
	}

	/**
	 * Sets the value of the conExpression property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setConExpression(String value) {
		this.conExpression = value;
	}

	public RemindDef getRemind() {
		return remind;
	}

	public void setRemind(RemindDef value) {
		this.remind = value;
	}

	/**
	 * Gets the value of the callScript property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getCallScript() {
		return callScript;
	}

	/**
	 * Sets the value of the callScript property.
	 * 
	 * @param value	allowed object is {@link String }
	 * 
	 */
	public void setCallScript(String value) {
		this.callScript = value;
	}

	public TaskDueAction getDueAction() {
		// Never returns null. An unset action is reported as NO_ACTION.
		if(dueAction==null){
			return TaskDueAction.NO_ACTION;
		}
		return dueAction;
	}

	public void setDueAction(TaskDueAction value) {
		this.dueAction = value;
	}

	/**
	 * Gets the value of the name property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the value of the name property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setName(String value) {
		this.name = value;
	}

	public String getCurrentNode() {
		return currentNode;
	}

	public void setCurrentNode(String value) {
		this.currentNode = value;
	}

	/**
	 * Gets the value of the relNodeId property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getRelNodeId() {
		return relNodeId;
	}

	/**
	 * Sets the value of the relNodeId property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setRelNodeId(String value) {
		this.relNodeId = value;
	}

	/**
	 * Gets the value of the relNodeEvent property.
	 * 
	 * @return possible object is {@link NodeEvent }
	 * 
	 */
	public NodeEvent getRelNodeEvent() {
		return relNodeEvent;
	}

	/**
	 * Sets the value of the relNodeEvent property.
	 * 
	 * @param value
	 *            allowed object is {@link NodeEvent }
	 * 
	 */
	public void setRelNodeEvent(NodeEvent value) {
		this.relNodeEvent = value;
	}

	/**
	 * Gets the value of the dueTime property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getDueTime() {
		return dueTime;
	}

	/**
	 * Sets the value of the dueTime property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setDueTime(String value) {
		this.dueTime = value;
	}

	/**
	 * Gets the value of the relTimeType property.
	 * 
	 * @return possible object is {@link TimeType }
	 * 
	 */
	public TimeType getRelTimeType() {
		return relTimeType;
	}

	/**
	 * Sets the value of the relTimeType property.
	 * 
	 * @param value
	 *            allowed object is {@link TimeType }
	 * 
	 */
	public void setRelTimeType(TimeType value) {
		this.relTimeType = value;
	}

}
