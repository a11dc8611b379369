package com.lc.ibps.org.party.persistence.entity;

/**
 * Stand-in for the platform's position record.
 */
public class PartyPositionPo extends PartyEntityPo {

	public PartyPositionPo(String id, String name, String alias) {
		super(id, name, alias, "position");
	}
}
