/*
 * Stand-in for the platform's employee service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;

public interface IPartyEmployeeService {

	APIResult<List<PartyEmployeePo>> findByAccountsAndNotStatus(String accounts, String status);
}
