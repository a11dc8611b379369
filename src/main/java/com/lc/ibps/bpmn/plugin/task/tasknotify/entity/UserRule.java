package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for userRule complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="userRule">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="condition" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="conditionMode" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element ref="calcs"/>
 *       &lt;/sequence>
 *       &lt;attribute name="name" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="groupNo" use="required" type="{http://www.w3.org/2001/XMLSchema}int" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "description",
    "condition",
    "conditionMode",
    "calcs"
})
@XmlRootElement(name = "userRule", namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
public class UserRule {

    // Every element here is in the userCalc/base namespace. propOrder fixes output as description,
    // condition, conditionMode, then calcs.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
    protected String description;
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
    protected String condition;
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
    protected String conditionMode;
    // Declared as Object, so the field type gives no concrete class. The runtime type depends on
    // the content, so check it with instanceof before casting.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base", required = true)
    protected Object calcs;
    @XmlAttribute
    protected String name;
    // A primitive int: a missing attribute leaves 0, which cannot be told apart from an explicit
    // groupNo of 0.
    @XmlAttribute(required = true)
    protected int groupNo;

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setDescription(String value) {
        this.description = value;
    }

    /**
     * Gets the value of the condition property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getCondition() {
        return condition;
    }

    /**
     * Sets the value of the condition property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setCondition(String value) {
        this.condition = value;
    }

    /**
     * Gets the value of the conditionMode property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getConditionMode() {
        return conditionMode;
    }

    /**
     * Sets the value of the conditionMode property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setConditionMode(String value) {
        this.conditionMode = value;
    }

    /**
     * Gets the value of the calcs property.
     * 
     * @return
     *     possible object is
     *     {@link AbstractLogic }
     *     {@link AndType }
     *     {@link OrType }
     *     {@link NotType }
     *     
     */
    public Object getCalcs() {
        // Returns Object; it can be null if the calcs element was absent.
        return calcs;
    }

    /**
     * Sets the value of the calcs property.
     * 
     * @param value
     *     allowed object is
     *     {@link AbstractLogic }
     *     {@link AndType }
     *     {@link OrType }
     *     {@link NotType }
     *     
     */
    public void setCalcs(Object value) {
        this.calcs = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setName(String value) {
        this.name = value;
    }

    /**
     * Gets the value of the groupNo property.
     * 
     */
    public int getGroupNo() {
        return groupNo;
    }

    /**
     * Sets the value of the groupNo property.
     * 
     */
    public void setGroupNo(int value) {
        this.groupNo = value;
    }

}
