/*
 * Stand-in for the platform's level lookup request: a party type and level values.
 */
package com.lc.ibps.org.vo;

public class LevelVo {

	private String partyType;
	private String[] values;

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}

	public String[] getValues() {
		return values;
	}

	public void setValues(String[] values) {
		this.values = values;
	}
}
