/**
 * Gives this package's JAXB types the userCalc base namespace, with elements qualified by default.
 */
@XmlSchema(namespace = "http://www.bpmhome.cn/bpm/plugins/userCalc/base", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
