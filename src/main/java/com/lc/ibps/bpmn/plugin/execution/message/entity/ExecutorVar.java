package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executorVar complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="executorVar">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="source" use="required" type="{http://www.bpmhome.cn/bpm/plugins/userCalc/base}ExecutorSrcType" />
 *       &lt;attribute name="executorType" use="required" type="{http://www.bpmhome.cn/bpm/plugins/userCalc/base}ExecutorType" />
 *       &lt;attribute name="valType" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="value" use="required">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "executorVar")
public class ExecutorVar {

    /**
     * Required in the schema, but JAXB does not enforce this while unmarshalling without a schema,
     * so it may still be null.
     */
    @XmlAttribute(name = "source", required = true)
    protected ExecutorSrcType source;
    @XmlAttribute(name = "executorType", required = true)
    protected ExecutorType executorType;
    /**
     * valType is optional and stays null when the attribute is absent.
     */
    @XmlAttribute(name = "valType")
    protected String valType;
    /**
     * The value text is stored unchanged, and how it is read depends on source and executorType.
     */
    @XmlAttribute(name = "value", required = true)
    protected String value;

    /**
     * 获取source属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ExecutorSrcType }
     *     
     */
    public ExecutorSrcType getSource() {
        // May be null if the document left out the source attribute.
        return source;
    }

    /**
     * 设置source属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link ExecutorSrcType }
     *     
     */
    public void setSource(ExecutorSrcType value) {
        this.source = value;
    }

    /**
     * 获取value属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValue() {
        return value;
    }

    /**
     * 设置value属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     * 获取executorType属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ExecutorType }
     *     
     */
    public ExecutorType getExecutorType() {
        return executorType;
    }

    /**
     * 设置executorType属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link ExecutorType }
     *     
     */
    public void setExecutorType(ExecutorType value) {
        this.executorType = value;
    }

    /**
     * 获取valType属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getValType() {
        return valType;
    }

    /**
     * 设置valType属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setValType(String value) {
        this.valType = value;
    }

}
