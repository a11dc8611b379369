/*
 * Stand-in for the organization engine's user queries.
 */
package com.lc.ibps.api.org.service;

import java.util.List;

import com.lc.ibps.api.base.model.User;

public interface IPartyUserService {

	/**
	 * Users of the orgs whose attributes match the JSON object of attribute to value.
	 */
	List<User> findByPartyAttrParam(String json);
}
