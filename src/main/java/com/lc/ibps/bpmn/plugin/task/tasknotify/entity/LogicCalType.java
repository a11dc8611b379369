package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for logicCalType.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * <p>
 * 
 * <pre>
 * &lt;simpleType name="logicCalType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="or"/>
 *     &lt;enumeration value="and"/>
 *     &lt;enumeration value="not"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "logicCalType", namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base")
@XmlEnum
public enum LogicCalType {

    /**
     * The XML text is lowercase ("or", "and", "not"), while the constant names are uppercase. Use
     * value() and fromValue rather than name() and valueOf.
     */
    @XmlEnumValue("or")
    OR("or"), @XmlEnumValue("and")
    AND("and"), @XmlEnumValue("not")
    NOT("not");
    private final String value;

    LogicCalType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Exact, case-sensitive match. "OR", null or any unknown text throws IllegalArgumentException.
     */
    public static LogicCalType fromValue(String v) {
        for (LogicCalType c: LogicCalType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
