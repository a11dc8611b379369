package com.lc.ibps.api.base.model;

/**
 * Stand-in for the platform's user group.
 */
public interface PartyGroup extends PartyEntity {
}
