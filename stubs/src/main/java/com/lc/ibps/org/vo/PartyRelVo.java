/*
 * Stand-in for the platform's relation lookup request: party aliases, their type and the relation.
 */
package com.lc.ibps.org.vo;

import java.util.List;

public class PartyRelVo {

	private List<String> aliases;
	private String partyRelType;
	private String partyType;

	public List<String> getAliases() {
		return aliases;
	}

	public void setAliases(List<String> aliases) {
		this.aliases = aliases;
	}

	public String getPartyRelType() {
		return partyRelType;
	}

	public void setPartyRelType(String partyRelType) {
		this.partyRelType = partyRelType;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}
}
