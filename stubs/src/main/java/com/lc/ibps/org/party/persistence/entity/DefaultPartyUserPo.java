package com.lc.ibps.org.party.persistence.entity;

/**
 * Stand-in for the platform's party user record.
 */
public class DefaultPartyUserPo extends PartyUserPo {

	public DefaultPartyUserPo(String id, String account, String name) {
		super(id, account, name);
	}
}
