package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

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
 *       &lt;attribute name="logicCal" use="required" type="logicCalType" />
 *       &lt;attribute name="extract" use="required" type="extractType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "abstractLogic", namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
public class AbstractLogic {

    /**
     * Field access means JAXB reads and writes these fields directly, bypassing the accessors.
     * required=true only shapes the schema, so an unmarshalled instance can still hold null here.
     */
    @XmlAttribute(required = true)
    protected LogicCalType logicCal;
    /**
     * Also required by the schema, but a document that lacks the attribute unmarshals with null.
     */
    @XmlAttribute(required = true)
    protected ExtractType extract;

    /**
     * Gets the value of the logicCal property.
     * 
     * @return possible object is {@link LogicCalType }
     * 
     */
    public LogicCalType getLogicCal() {
        return logicCal;
    }

    /**
     * Sets the value of the logicCal property.
     * 
     * @param value allowed object is {@link LogicCalType }
     * 
     */
    public void setLogicCal(LogicCalType value) {
        this.logicCal = value;
    }

    /**
     * Gets the value of the extract property.
     * 
     * @return possible object is {@link ExtractType }
     * 
     */
    public ExtractType getExtract() {
        return extract;
    }

    /**
     * Sets the value of the extract property.
     * 
     * @param value allowed object is {@link ExtractType }
     * 
     */
    public void setExtract(ExtractType value) {
        this.extract = value;
    }

}
