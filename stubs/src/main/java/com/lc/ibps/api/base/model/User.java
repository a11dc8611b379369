package com.lc.ibps.api.base.model;

/**
 * Stand-in for the platform's user.
 */
public interface User {

	String getUserId();
}
