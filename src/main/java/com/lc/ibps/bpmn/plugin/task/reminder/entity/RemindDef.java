package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.bind.annotation.XmlValue;

/**
 * <p>
 * Java class for remindDef complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType name="remindDef">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="plainText">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="msgType">
 *                   &lt;simpleType>
 *                     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *                       &lt;enumeration value="rel"/>
 *                       &lt;enumeration value="abs"/>
 *                     &lt;/restriction>
 *                   &lt;/simpleType>
 *                 &lt;/attribute>
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *         &lt;element name="html">
 *           &lt;complexType>
 *             &lt;simpleContent>
 *               &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
 *                 &lt;attribute name="msgType">
 *                   &lt;simpleType>
 *                     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
 *                       &lt;enumeration value="rel"/>
 *                       &lt;enumeration value="abs"/>
 *                     &lt;/restriction>
 *                   &lt;/simpleType>
 *                 &lt;/attribute>
 *               &lt;/extension>
 *             &lt;/simpleContent>
 *           &lt;/complexType>
 *         &lt;/element>
 *       &lt;/sequence>
 *       &lt;attribute name="startTime" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="interval" type="{http://www.w3.org/2001/XMLSchema}string" />
 *       &lt;attribute name="sendTimes" type="{http://www.w3.org/2001/XMLSchema}int" />
 *       &lt;attribute name="msgType">
 *         &lt;simpleType>
 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *             &lt;enumeration value="sms"/>
 *             &lt;enumeration value="email"/>
 *             &lt;enumeration value="wechat"/>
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
@XmlType(name = "remindDef", propOrder = { "plainText", "html" })
public class RemindDef {

	// required = true only shapes the schema. Unmarshalling does not enforce it, so plainText and
	// html can still be null and must be checked before use.
	@XmlElement(required = true)
	protected RemindDef.PlainText plainText;
	// propOrder writes plainText before html. Attributes are not ordered.
	@XmlElement(required = true)
	protected RemindDef.Html html;
	// startTime is a free-form string, and no format is checked in this class.
	@XmlAttribute
	protected String startTime;
	// interval is kept as text exactly as given, with no parsing or range check here.
	@XmlAttribute
	protected String interval;
	// Integer rather than int, so an absent sendTimes stays null instead of becoming 0.
	@XmlAttribute
	protected Integer sendTimes;
	// The schema lists sms, email and wechat. The field is a plain String, so any other value is
	// still read and written unchanged. This attribute is separate from the msgType on PlainText
	// and Html.
	@XmlAttribute
	protected String msgType;

	/**
	 * Gets the value of the plainText property.
	 * 
	 * @return possible object is {@link RemindDef.PlainText }
	 * 
	 */
	public RemindDef.PlainText getPlainText() {
		// Returns null when the plainText element was absent, whatever the required flag says.
		return plainText;
	}

	/**
	 * Sets the value of the plainText property.
	 * 
	 * @param value
	 *            allowed object is {@link RemindDef.PlainText }
	 * 
	 */
	public void setPlainText(RemindDef.PlainText value) {
		this.plainText = value;
	}

	/**
	 * Gets the value of the html property.
	 * 
	 * @return possible object is {@link RemindDef.Html }
	 * 
	 */
	public RemindDef.Html getHtml() {
		// Returns null when the html element was absent.
		return html;
	}

	/**
	 * Sets the value of the html property.
	 * 
	 * @param value
	 *            allowed object is {@link RemindDef.Html }
	 * 
	 */
	public void setHtml(RemindDef.Html value) {
		this.html = value;
	}

	/**
	 * Gets the value of the startTime property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getStartTime() {
		return startTime;
	}

	/**
	 * Sets the value of the startTime property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setStartTime(String value) {
		this.startTime = value;
	}

	/**
	 * Gets the value of the interval property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getInterval() {
		return interval;
	}

	/**
	 * Sets the value of the interval property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setInterval(String value) {
		this.interval = value;
	}

	/**
	 * Gets the value of the sendTimes property.
	 * 
	 * @return possible object is {@link Integer }
	 * 
	 */
	public Integer getSendTimes() {
		return sendTimes;
	}

	/**
	 * Sets the value of the sendTimes property.
	 * 
	 * @param value
	 *            allowed object is {@link Integer }
	 * 
	 */
	public void setSendTimes(Integer value) {
		this.sendTimes = value;
	}

	/**
	 * Gets the value of the msgType property.
	 * 
	 * @return possible object is {@link String }
	 * 
	 */
	public String getMsgType() {
		return msgType;
	}

	/**
	 * Sets the value of the msgType property.
	 * 
	 * @param value
	 *            allowed object is {@link String }
	 * 
	 */
	public void setMsgType(String value) {
		this.msgType = value;
	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;simpleContent>
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *       &lt;attribute name="msgType">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
	 *             &lt;enumeration value="rel"/>
	 *             &lt;enumeration value="abs"/>
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "content" })
	public static class Html {

		// @XmlValue maps content to the element's text body. A class with @XmlValue may add only
		// attributes beside it, never child elements.
		@XmlValue
		protected String content;
		// The schema allows rel or abs here, but any string is accepted. This value is independent
		// of RemindDef.msgType.
		@XmlAttribute
		protected String msgType;

		/**
		 * Gets the value of the content property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getContent() {
			return content;
		}

		/**
		 * Sets the value of the content property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setContent(String value) {
			this.content = value;
		}

		/**
		 * Gets the value of the msgType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMsgType() {
			return msgType;
		}

		/**
		 * Sets the value of the msgType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMsgType(String value) {
			this.msgType = value;
		}

	}

	/**
	 * <p>
	 * Java class for anonymous complex type.
	 * 
	 * <p>
	 * The following schema fragment specifies the expected content contained
	 * within this class.
	 * 
	 * <pre>
	 * &lt;complexType>
	 *   &lt;simpleContent>
	 *     &lt;extension base="&lt;http://www.w3.org/2001/XMLSchema>string">
	 *       &lt;attribute name="msgType">
	 *         &lt;simpleType>
	 *           &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NMTOKEN">
	 *             &lt;enumeration value="rel"/>
	 *             &lt;enumeration value="abs"/>
	 *           &lt;/restriction>
	 *         &lt;/simpleType>
	 *       &lt;/attribute>
	 *     &lt;/extension>
	 *   &lt;/simpleContent>
	 * &lt;/complexType>
	 * </pre>
	 * 
	 * 
	 */
	@XmlAccessorType(XmlAccessType.FIELD)
	@XmlType(name = "", propOrder = { "content" })
	public static class PlainText {

		// Same mapping as Html.content: the element text goes here, and only attributes may sit
		// beside it.
		@XmlValue
		protected String content;
		// The schema allows rel or abs, but the field takes any string.
		@XmlAttribute
		protected String msgType;

		/**
		 * Gets the value of the content property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getContent() {
			return content;
		}

		/**
		 * Sets the value of the content property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setContent(String value) {
			this.content = value;
		}

		/**
		 * Gets the value of the msgType property.
		 * 
		 * @return possible object is {@link String }
		 * 
		 */
		public String getMsgType() {
			return msgType;
		}

		/**
		 * Sets the value of the msgType property.
		 * 
		 * @param value
		 *            allowed object is {@link String }
		 * 
		 */
		public void setMsgType(String value) {
			this.msgType = value;
		}

	}

}
