package com.lc.ibps.bpmn.plugin.execution.message.entity;

import javax.xml.bind.annotation.XmlRegistry;

/**
 * This object contains factory methods for each 
 * Java content interface and Java element interface 
 * in the com.lc.ibps.bpmn.plugin.execution.message.entity package. 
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
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.lc.ibps.bpmn.plugin.execution.message.entity
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of {@link Message }
     * 
     */
    public Message createMessage() {
        // JAXB finds the classes to bind through this registry, so a new bound class needs a
        // create method here.
        return new Message();
    }

    /**
     * Create an instance of {@link ExecutorVar }
     * 
     */
    public ExecutorVar createExecutorVar() {
        return new ExecutorVar();
    }
    
    /**
     * Lets JAXB instantiate UserRule and AbstractLogic while they are bound through this factory.
     */
    public UserRule createUserRule() {
        return new UserRule();
    }

    public AbstractLogic createAbstractLogic() {
        return new AbstractLogic();
    }
}
