package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executorType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="executorType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="group"/>
 *     &lt;enumeration value="user"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "executorType")
@XmlEnum
public enum ExecutorType {

    @XmlEnumValue("group")
    GROUP("group"),
    @XmlEnumValue("user")
    USER("user");
    private final String value;

    ExecutorType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * The lookup is case-sensitive, so "Group" fails to match.
     */
    public static ExecutorType fromValue(String v) {
        for (ExecutorType c : ExecutorType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Any unknown text, including null, throws IllegalArgumentException with that text as its
        // message.
        throw new IllegalArgumentException(v);
    }

}
