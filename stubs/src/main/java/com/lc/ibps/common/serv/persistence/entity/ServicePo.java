/*
 * Stand-in for the platform's registered service: a key, a name and the Groovy script it runs.
 */
package com.lc.ibps.common.serv.persistence.entity;

public class ServicePo {

	private String key;
	private String name;
	private String script;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getScript() {
		return script;
	}

	public void setScript(String script) {
		this.script = script;
	}

	@Override
	public String toString() {
		return key;
	}
}
