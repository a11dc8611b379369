/**
 * Puts this package's JAXB types in the taskNotify namespace, with local elements
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://www.bpmhome.cn/bpm/plugins/task/taskNotify", elementFormDefault = XmlNsForm.QUALIFIED)
package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
