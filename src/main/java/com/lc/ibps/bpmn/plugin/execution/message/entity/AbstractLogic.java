package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for abstractLogic complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="abstractLogic">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;attribute name="logicCal">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *           &lt;/restriction>
 *         &lt;/simpleType>
 *       &lt;/attribute>
 *       &lt;attribute name="extract" type="{}ExtractType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractLogic")
public class AbstractLogic {

    /**
     * Logic operator for combining a calculation; the XML attribute takes the values or, and or
     * not.
     */
    @XmlAttribute(name = "logicCal")
    protected LogicCalType logicCal;
    /**
     * Mapped from the XML attribute extract, read as ExtractType, and left null when the attribute
     * is absent.
     */
    @XmlAttribute(name = "extract")
    protected ExtractType extract;

    /**
     * 获取logicCal属性的值。
     * 
     * @return
     *     possible object is
     *     {@link LogicCalType }
     *     
     */
    public LogicCalType getLogicCal() {
        // Returns null when the logicCal attribute was absent.
        return logicCal;
    }

    /**
     * 设置logicCal属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link LogicCalType }
     *     
     */
    public void setLogicCal(LogicCalType value) {
        this.logicCal = value;
    }

    /**
     * 获取extract属性的值。
     * 
     * @return
     *     possible object is
     *     {@link ExtractType }
     *     
     */
    public ExtractType getExtract() {
        return extract;
    }

    /**
     * 设置extract属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link ExtractType }
     *     
     */
    public void setExtract(ExtractType value) {
        this.extract = value;
    }

}
