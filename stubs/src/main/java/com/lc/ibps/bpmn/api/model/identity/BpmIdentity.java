/*
 * Stand-in for the engine's identity: a user ("employee"), a party or a group. Two are equal when
 * their id and type are.
 */
package com.lc.ibps.bpmn.api.model.identity;

import java.util.Objects;

public class BpmIdentity {

	private String id;
	private String name;
	private String type;
	private String partyType;

	public BpmIdentity(String id, String name, String type, String partyType) {
		this.id = id;
		this.name = name;
		this.type = type;
		this.partyType = partyType;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getPartyType() {
		return partyType;
	}

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof BpmIdentity)) {
			return false;
		}
		BpmIdentity other = (BpmIdentity) obj;
		return Objects.equals(id, other.id) && Objects.equals(type, other.type);
	}

	@Override
	public int hashCode() {
		return Objects.hash(id, type);
	}

	@Override
	public String toString() {
		return type + (partyType == null ? "" : "/" + partyType) + " " + id + " " + name;
	}
}
