package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for executorSrcType.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p>
 * <pre>
 * &lt;simpleType name="executorSrcType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="boVar"/>
 *     &lt;enumeration value="flowVar"/>
 *     &lt;enumeration value="consVar"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "executorSrcType")
@XmlEnum
public enum ExecutorSrcType {

    @XmlEnumValue("boVar")
    BO_VAR("boVar"),
    @XmlEnumValue("flowVar")
    FLOW_VAR("flowVar"),
    @XmlEnumValue("consVar")
    CONS_VAR("consVar");
    private final String value;

    ExecutorSrcType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML value exactly, case included: flowVar gives FLOW_VAR, while FLOW_VAR throws.
     */
    public static ExecutorSrcType fromValue(String v) {
        for (ExecutorSrcType c : ExecutorSrcType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        // Null or unknown input throws IllegalArgumentException carrying the value.
        throw new IllegalArgumentException(v);
    }

}
