/*
 * Stand-in for the platform's organization engine.
 */
package com.lc.ibps.api.org.engine;

import com.lc.ibps.api.org.service.IPartyUserService;

public interface IPartyEngine {

	IPartyUserService getPartyUserService();
}
