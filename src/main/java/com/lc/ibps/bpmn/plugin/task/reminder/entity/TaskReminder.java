package com.lc.ibps.bpmn.plugin.task.reminder.entity;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained within
 * this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="item" type="taskReminderType" maxOccurs="unbounded"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "item" })
@XmlRootElement(name = "taskReminder")
public class TaskReminder {

    // required = true only shapes the schema. After unmarshalling a document with no item
    // elements, the field is null until getItem() creates a list.
    @XmlElement(required = true)
    protected List<TaskReminderType> item;

    /**
     * Gets the value of the item property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getItem().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link TaskReminderType }
     * 
     * 
     */
    public List<TaskReminderType> getItem() {
        // Reading through getItem() creates and stores an empty list, so this getter can change
        // the object.
        if (item == null) {
            item = new ArrayList<TaskReminderType>();
        }
        return this.item;
    }

    // Stores the given list reference without copying it. Null is allowed, and the next getItem()
    // call replaces it.
    public void setItem(List<TaskReminderType> item) {
    	this.item =item;
    }
}
