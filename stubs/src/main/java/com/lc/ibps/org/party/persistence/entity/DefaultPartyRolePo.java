package com.lc.ibps.org.party.persistence.entity;

/**
 * Stand-in for the platform's role record.
 */
public class DefaultPartyRolePo extends PartyEntityPo {

	public DefaultPartyRolePo(String id, String name, String alias) {
		super(id, name, alias, "role");
	}
}
