/*
 * Stand-in for the platform's user group.
 */
package com.lc.ibps.api.base.model;

public interface PartyGroup extends PartyEntity {
}
