/*
 * Stand-in for the platform's party entity: an org, position, role or group.
 */
package com.lc.ibps.api.base.model;

public interface PartyEntity {

	String getId();

	String getName();

	String getAlias();

	String getIdentityType();
}
