/*
 * Stand-in for the platform's party user record.
 */
package com.lc.ibps.org.party.persistence.entity;

public class DefaultPartyUserPo extends PartyUserPo {

	public DefaultPartyUserPo(String id, String account, String name) {
		super(id, account, name);
	}
}
