package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlSchemaType;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="userRule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="msgTypes" use="required" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *       &lt;attribute name="subTypeKey" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "userRule" })
@XmlRootElement(name = "notify", namespace = "http://www.bpmhome.cn/bpm/plugins/task/baseNotify")
public class Notify {

    // userRule elements belong to the userCalc/base namespace, while notify itself is in
    // baseNotify. Zero or more may appear.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
    protected List<UserRule> userRule;
    // Required by the schema but not enforced when unmarshalling, so it can be null. It is an XML
    // attribute, unqualified by namespace.
    @XmlAttribute(required = true)
    @XmlSchemaType(name = "anySimpleType")
    protected String msgTypes;
    // Optional. It is null when the attribute is absent.
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String subTypeKey;

    /**
     * Gets the value of the userRule property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the userRule property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getUserRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link UserRule }
     * 
     * 
     */
    public List<UserRule> getUserRule() {
        // Created on first access, so callers never get null, even when no userRule element was
        // present. The list is live: changes to it are written back on marshalling.
        if (userRule == null) {
            userRule = new ArrayList<>();
        }
        return this.userRule;
    }

    /**
     * Gets the value of the msgTypes property.
     * 
     */
    public String getMsgTypes() {
        return msgTypes;
    }

    /**
     * Sets the value of the msgTypes property.
     * 
     */
    public void setMsgTypes(String value) {
        this.msgTypes = value;
    }

    /**
     * Gets the value of the subTypeKey property.
     * 
     */
    public String getSubTypeKey() {
        return subTypeKey;
    }

    /**
     * Sets the value of the subTypeKey property.
     * 
     */
    public void setSubTypeKey(String value) {
        this.subTypeKey = value;
    }

}
