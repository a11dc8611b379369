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
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="userRule" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="receiverType" type="{http://www.w3.org/2001/XMLSchema}anySimpleType" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userRule"
})
@XmlRootElement(name = "users")
public class Users {

    // userRule elements come from the userCalc/base namespace, while users itself uses the package
    // namespace. Zero or more are allowed.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
    protected List<UserRule> userRule;
    // Optional attribute, so null when absent.
    @XmlAttribute
    @XmlSchemaType(name = "anySimpleType")
    protected String receiverType;

    /**
     * Gets the value of the userRule property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the userRule property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getUserRule().add(newItem);
     * </pre>
     * 
     * 
     * <p>Objects of the following type(s) are allowed in the list
     * {@link UserRule }
     * 
     * 
     */
    public List<UserRule> getUserRule() {
        // Created on first access, so this never returns null. The list is live, not a snapshot.
        if (userRule == null) {
            userRule = new ArrayList<>();
        }
        return this.userRule;
    }

    /**
     * Gets the value of the receiverType property.
     * 
     */
    public String getReceiverType() {
        return receiverType;
    }

    /**
     * Sets the value of the receiverType property.
     * 
     */
    public void setReceiverType(String value) {
        this.receiverType = value;
    }

}
