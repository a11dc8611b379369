/*
 * Stand-in for the platform's role service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;

public interface IPartyRoleService {

	APIResult<List<DefaultPartyRolePo>> findByUserId(String userId);
}
