/*
 * Stand-in for the platform's user record. Equal by id.
 */
package com.lc.ibps.org.party.persistence.entity;

import java.util.Objects;

import com.lc.ibps.api.base.model.User;

public class PartyUserPo implements User {

	private String id;
	private String account;
	private String name;

	public PartyUserPo(String id, String account, String name) {
		this.id = id;
		this.account = account;
		this.name = name;
	}

	public String getId() {
		return id;
	}

	@Override
	public String getUserId() {
		return id;
	}

	public String getAccount() {
		return account;
	}

	public String getName() {
		return name;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PartyUserPo && Objects.equals(id, ((PartyUserPo) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
