/*
 * Stand-in for the engine's identity converter: a user id becomes an employee identity named from
 * the directory (no name for an unknown id); maps become identities as they say.
 */
package com.lc.ibps.bpmn.api.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.bpmn.api.model.identity.BpmIdentity;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;

public class BpmIdentityConverter {

	@Resource
	private IPartyUserService partyUserService;

	public BpmIdentity convertByUserId(String userId) {
		APIResult<PartyUserPo> user = partyUserService.get(userId);
		String name = user.isSuccess() ? user.getData().getName() : null;
		return new BpmIdentity(userId, name, "employee", "employee");
	}

	public List<BpmIdentity> convertByUserIdList(List<String> userIds) {
		List<BpmIdentity> identities = new ArrayList<BpmIdentity>();
		for (String userId : userIds) {
			identities.add(convertByUserId(userId));
		}
		return identities;
	}

	/**
	 * Each map holds id, name, type and partyType.
	 */
	public List<BpmIdentity> convertByMapList(List<Map<String, String>> maps) {
		List<BpmIdentity> identities = new ArrayList<BpmIdentity>();
		for (Map<String, String> map : maps) {
			identities.add(new BpmIdentity(map.get("id"), map.get("name"), map.get("type"), map.get("partyType")));
		}
		return identities;
	}
}
