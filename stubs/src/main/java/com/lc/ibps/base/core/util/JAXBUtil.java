/*
 * Stand-in for the platform's JAXB helper.
 */
package com.lc.ibps.base.core.util;

import java.io.StringReader;
import java.io.StringWriter;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;

public class JAXBUtil {

	public static String marshall(Object obj, Class<?> clazz) throws JAXBException {
		Marshaller marshaller = JAXBContext.newInstance(clazz).createMarshaller();
		marshaller.setProperty(Marshaller.JAXB_FRAGMENT, true);
		StringWriter writer = new StringWriter();
		marshaller.marshal(obj, writer);
		return writer.toString();
	}

	/**
	 * Reads xml with the context of the given classes, usually a package's ObjectFactory.
	 */
	public static Object unmarshall(String xml, Class<?> clazz) throws JAXBException {
		return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
	}
}
