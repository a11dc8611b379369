package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import java.util.ArrayList;
import java.util.List;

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
 *         &lt;element ref="notify" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "notify" })
@XmlRootElement(name = "onComplete")
public class OnComplete {

    // The schema asks for at least one notify, but this is not enforced. An empty or absent list
    // marshals with no notify elements.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/task/baseNotify", required = true)
    protected List<Notify> notify;

    /**
     * Gets the value of the notify property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the notify property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getNotify().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link Notify }
     * 
     * 
     */
    public List<Notify> getNotify() {
        // Created on first access, so callers never see null. The returned list is live, not a
        // copy.
        if (notify == null) {
            notify = new ArrayList<>();
        }
        return this.notify;
    }

}
