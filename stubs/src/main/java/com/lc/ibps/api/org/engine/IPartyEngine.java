package com.lc.ibps.api.org.engine;

import com.lc.ibps.api.org.service.IPartyUserService;

/**
 * Stand-in for the platform's organisation engine.
 */
public interface IPartyEngine {

	IPartyUserService getPartyUserService();
}
