/*
 * Stand-in for the platform's employee record.
 */
package com.lc.ibps.org.party.persistence.entity;

public class PartyEmployeePo extends PartyUserPo {

	public PartyEmployeePo(String id, String account, String name) {
		super(id, account, name);
	}
}
