package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{}onCreate"/>
 *         &lt;element ref="{}onComplete"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "onCreate", "onComplete" })
@XmlRootElement(name = "notifyForTask")
public class NotifyForTask {

    // propOrder fixes the output as onCreate, then onComplete. Both are required only in the
    // schema; either getter can return null after unmarshalling a document that omits it.
    @XmlElement(required = true)
    protected OnCreate onCreate;
    // With no namespace given, this element takes the package namespace from package-info.
    @XmlElement(required = true)
    protected OnComplete onComplete;

    /**
     * Gets the value of the onCreate property.
     * 
     * @return possible object is {@link OnCreate }
     * 
     */
    public OnCreate getOnCreate() {
        return onCreate;
    }

    /**
     * Sets the value of the onCreate property.
     * 
     * @param value allowed object is {@link OnCreate }
     * 
     */
    public void setOnCreate(OnCreate value) {
        this.onCreate = value;
    }

    /**
     * Gets the value of the onComplete property.
     * 
     * @return possible object is {@link OnComplete }
     * 
     */
    public OnComplete getOnComplete() {
        return onComplete;
    }

    /**
     * Sets the value of the onComplete property.
     * 
     * @param value allowed object is {@link OnComplete }
     * 
     */
    public void setOnComplete(OnComplete value) {
        this.onComplete = value;
    }

}
