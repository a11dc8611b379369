/*
 * Stand-in for the platform's Spring access point: beans and properties of the running context.
 */
package com.lc.ibps.base.core.util;

import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;

public class AppUtil implements ApplicationContextAware {

	private static ApplicationContext context;

	@Override
	public void setApplicationContext(ApplicationContext applicationContext) throws BeansException {
		context = applicationContext;
	}

	public static <T> T getBean(Class<T> clazz) {
		return context.getBean(clazz);
	}

	public static Object getBean(String id) {
		return context.getBean(id);
	}

	public static <T> T getProperty(String key, Class<T> clazz, T defaultValue) {
		return context.getEnvironment().getProperty(key, clazz, defaultValue);
	}
}
