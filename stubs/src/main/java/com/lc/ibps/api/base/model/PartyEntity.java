package com.lc.ibps.api.base.model;

/**
 * Stand-in for the platform's party entity: an org, position, role or group.
 */
public interface PartyEntity {

	String getId();

	String getName();

	String getAlias();

	String getIdentityType();
}
