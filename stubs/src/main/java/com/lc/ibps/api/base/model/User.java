/*
 * Stand-in for the platform's user.
 */
package com.lc.ibps.api.base.model;

public interface User {

	String getUserId();
}
