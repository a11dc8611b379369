/*
 * Stand-in for the platform's party record: an org, position, role or group. Equal by id.
 */
package com.lc.ibps.org.party.persistence.entity;

import java.util.Objects;

import com.lc.ibps.api.base.model.PartyEntity;

public class PartyEntityPo implements PartyEntity {

	private String id;
	private String name;
	private String alias;
	private String identityType;
	private String path;
	private String levelID;

	public PartyEntityPo(String id, String name, String alias, String identityType) {
		this.id = id;
		this.name = name;
		this.alias = alias;
		this.identityType = identityType;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public String getAlias() {
		return alias;
	}

	@Override
	public String getIdentityType() {
		return identityType;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getLevelID() {
		return levelID;
	}

	public void setLevelID(String levelID) {
		this.levelID = levelID;
	}

	@Override
	public boolean equals(Object obj) {
		return obj instanceof PartyEntityPo && Objects.equals(id, ((PartyEntityPo) obj).id);
	}

	@Override
	public int hashCode() {
		return Objects.hashCode(id);
	}
}
