package com.lc.ibps.bpmn.plugin.task.tasknotify.entity;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each
 * Java content interface and Java element interface 
 * generated in the com.lc.ibps.bpmn.plugin.task.tasknotify.entity package. 
 * <p>An ObjectFactory allows you to programatically 
 * construct new instances of the Java representation 
 * for XML content. The Java representation of XML 
 * content can consist of schema derived interfaces 
 * and classes representing the binding of schema 
 * type definitions, element declarations and model 
 * groups.  Factory methods for each of these are 
 * provided in this class.
 * 
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lc.ibps.bpmn.plugin.task.tasknotify.entity
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link TaskNotify }
     * 
     */
    public TaskNotify createTaskNotify() {
        // Each method returns an empty instance with null fields. Lists appear only when first
        // read through their getters.
        return new TaskNotify();
    }

    /**
     * Create an instance of {@link UserRule }
     * 
     */
    public UserRule createUserRule() {
        // JAXB finds this @XmlRegistry class through the package; classes created here become
        // known to a context built for the package.
        return new UserRule();
    }

    /**
     * Create an instance of {@link AbstractLogic }
     * 
     */
    public AbstractLogic createAbstractLogic() {
        return new AbstractLogic();
    }

    /**
     * Create an instance of {@link OnCreate }
     * 
     */
    public OnCreate createOnCreate() {
        return new OnCreate();
    }

    /**
     * Create an instance of {@link Notify }
     * 
     */
    public Notify createNotify() {
        return new Notify();
    }

    /**
     * Create an instance of {@link OnComplete }
     * 
     */
    public OnComplete createOnComplete() {
        return new OnComplete();
    }

}
