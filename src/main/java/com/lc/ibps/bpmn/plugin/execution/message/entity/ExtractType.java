package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for extractType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="extractType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="no"/>
 *     &lt;enumeration value="extract"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "extractType")
@XmlEnum
public enum ExtractType {

    @XmlEnumValue("no")
    NO("no"),
    @XmlEnumValue("extract")
    EXTRACT("extract");
    private final String value;

    ExtractType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML value exactly, case included: extract gives EXTRACT, while Extract throws.
     */
    public static ExtractType fromValue(String v) {
        for (ExtractType c : ExtractType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unknown input throws. This enum is separate from the api ExtractType that user
        // calculations use.
        throw new IllegalArgumentException(v);
    }

}
