/*
 * Stand-in for the platform's org record.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyOrgPo extends PartyEntityPo {

	public PartyOrgPo(String id, String name, String alias) {
		super(id, name, alias, "org");
	}
}
