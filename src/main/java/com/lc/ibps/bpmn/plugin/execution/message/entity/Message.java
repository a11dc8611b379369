package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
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
 *         &lt;element ref="{http://www.bpmhome.cn/bpm/plugins/execution/message}userRule" minOccurs="0"/>
 *         &lt;element ref="{http://www.bpmhome.cn/bpm/plugins/execution/message}plainText" minOccurs="0"/>
 *         &lt;element ref="{http://www.bpmhome.cn/bpm/plugins/execution/message}html" minOccurs="0"/>
 *       &lt;/sequence>
 *       &lt;attribute name="subject" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="notifyType" use="required" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="externalClass" type="{http://www.w3.org/2001/XMLSchema}string" />
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {

})
@XmlRootElement(name = "message",namespace="http://www.bpmhome.cn/bpm/plugins/execution/message")
public class Message {

    // userRule has no namespace override, so it falls under the package's default namespace and
    // not the message namespace.
    protected UserRule userRule;
    // plainText and html are qualified with the message namespace, matching the xmlns that
    // getPluginXml writes.
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/execution/message")
    protected String plainText;
    @XmlElement(namespace = "http://www.bpmhome.cn/bpm/plugins/execution/message")
    protected String html;
    @XmlAttribute(name = "subject")
    protected String subject;
    // notifyType is required by the schema, but a missing attribute still unmarshals to null.
    @XmlAttribute(name = "notifyType", required = true)
    protected String notifyType;
    // externalClass is optional, and callers treat null or empty as not configured.
    @XmlAttribute(name = "externalClass")
    protected String externalClass;

    /**
     * 获取userRule属性的值。
     * 
     * @return
     *     possible object is
     *     {@link UserRule }
     *     
     */
    public UserRule getUserRule() {
        return userRule;
    }

    /**
     * 设置userRule属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link UserRule }
     *     
     */
    public void setUserRule(UserRule value) {
        this.userRule = value;
    }

    /**
     * 获取plainText属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPlainText() {
        return plainText;
    }

    /**
     * 设置plainText属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPlainText(String value) {
        this.plainText = value;
    }

    /**
     * 获取html属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getHtml() {
        return html;
    }

    /**
     * 设置html属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setHtml(String value) {
        this.html = value;
    }

    /**
     * 获取subject属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getSubject() {
        return subject;
    }

    /**
     * 设置subject属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setSubject(String value) {
        this.subject = value;
    }

    /**
     * 获取notifyType属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getNotifyType() {
        return notifyType;
    }

    /**
     * 设置notifyType属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setNotifyType(String value) {
        this.notifyType = value;
    }

    /**
     * 获取externalClass属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getExternalClass() {
        return externalClass;
    }

    /**
     * 设置externalClass属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setExternalClass(String value) {
        this.externalClass = value;
    }

}
