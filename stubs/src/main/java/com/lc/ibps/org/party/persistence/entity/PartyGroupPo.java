/*
 * Stand-in for the platform's user group record.
 */
package com.lc.ibps.org.party.persistence.entity;

import com.lc.ibps.api.base.model.PartyGroup;

public class PartyGroupPo extends PartyEntityPo implements PartyGroup {

	public PartyGroupPo(String id, String name, String alias) {
		super(id, name, alias, "group");
	}
}
