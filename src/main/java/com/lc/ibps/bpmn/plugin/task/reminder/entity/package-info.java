/**
 * XML for this package uses this namespace with qualified child elements, and input must match it.
 */
@XmlSchema(namespace = "http://www.bpm.example/bpm/plugins/task/reminder", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
