/*
 * Stand-in for the platform's role record.
 */
package com.lc.ibps.org.party.persistence.entity;

public class DefaultPartyRolePo extends PartyEntityPo {

	public DefaultPartyRolePo(String id, String name, String alias) {
		super(id, name, alias, "role");
	}
}
