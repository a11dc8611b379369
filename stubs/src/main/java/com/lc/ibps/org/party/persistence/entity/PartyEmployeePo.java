package com.lc.ibps.org.party.persistence.entity;

/**
 * Stand-in for the platform's employee record.
 */
public class PartyEmployeePo extends PartyUserPo {

	public PartyEmployeePo(String id, String account, String name) {
		super(id, account, name);
	}
}
