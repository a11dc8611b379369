/*
 * Stand-in for the platform's user service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.util.JacksonUtil;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIRequest;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyUserService;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEmployeePo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyUserPo;
import com.lc.ibps.org.vo.PartyRelVo;

public class PartyUserServiceStub implements IPartyUserService {

	@Resource
	private OrgDirectory orgDirectory;

	@Override
	public APIResult<PartyUserPo> get(String id) {
		Map<String, Object> user = orgDirectory.user(id);
		return user == null ? OrgDirectory.<PartyUserPo>notFound("user", id) : APIResult.<PartyUserPo>success(OrgDirectory.toUser(user));
	}

	@Override
	public APIResult<PartyUserPo> getByAccount(String account) {
		Map<String, Object> user = orgDirectory.find("users", "account", account);
		return user == null ? OrgDirectory.<PartyUserPo>notFound("account", account) : APIResult.<PartyUserPo>success(OrgDirectory.toUser(user));
	}

	@Override
	public APIResult<List<DefaultPartyUserPo>> findByUserIdRelation(String userId, String relationKey, String relationParty) {
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> relation : orgDirectory.hostData().list("userRelations")) {
			if (userId != null && userId.equals(MapUtil.getString(relation, "userId")) && relationKey.equals(MapUtil.getString(relation, "key"))
					&& relationParty.equals(MapUtil.getString(relation, "party"))) {
				users.add(orgDirectory.user(MapUtil.getString(relation, "relUserId")));
			}
		}
		return APIResult.success(OrgDirectory.toUsers(users));
	}

	@Override
	public APIResult<List<DefaultPartyUserPo>> findByPartyRelationAlias(PartyRelVo partyRelVo) {
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (PartyEntityPo party : orgDirectory.parties(partyRelVo.getPartyType(), "alias", partyRelVo.getAliases())) {
			users.addAll(orgDirectory.relatedUsers(party.getId(), partyRelVo.getPartyRelType()));
		}
		return APIResult.success(OrgDirectory.toUsers(users));
	}

	/**
	 * The users with relation relationType to the org at path or, by strategy, to its ancestors
	 * (up, the default) or descendants (down) of that grade.
	 */
	@Override
	public APIResult<List<DefaultPartyUserPo>> findByPartyGradeRel(APIRequest request) {
		String[] path = request.getParameter("path").split("\\.");
		Map<String, Object> org = orgDirectory.find("orgs", "id", path[path.length - 1]);
		if (org == null) {
			return OrgDirectory.notFound("org", request.getParameter("path"));
		}
		List<Map<String, Object>> orgs = orgDirectory.selfAndAncestors(org);
		if ("down".equals(request.getParameter("strategy"))) {
			orgs = orgDirectory.descendants(org, 0);
			orgs.add(0, org);
		}
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> candidate : orgs) {
			if (request.getParameter("grade").equals(MapUtil.getString(candidate, "grade"))) {
				users.addAll(orgDirectory.relatedUsers(MapUtil.getString(candidate, "id"), request.getParameter("relationType")));
			}
		}
		return APIResult.success(OrgDirectory.toUsers(users));
	}

	@Override
	public APIResult<List<DefaultPartyUserPo>> findByPartyAttrParamJson(APIRequest request) {
		Map<String, Object> filter = JacksonUtil.toMap(request.getParameter("paramJson"));
		List<Map<String, Object>> users = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> user : orgDirectory.users()) {
			if (orgDirectory.matches(user, filter)) {
				users.add(user);
			}
		}
		return APIResult.success(OrgDirectory.toUsers(users));
	}

	@Override
	public APIResult<List<PartyEntityPo>> findSupOrSubByUserId(String userId, int level, String direction) {
		Map<String, Object> user = orgDirectory.user(userId);
		if (user == null) {
			return OrgDirectory.notFound("user", userId);
		}
		List<PartyEntityPo> managers = new ArrayList<PartyEntityPo>();
		for (Map<String, Object> org : supOrSub(user, level, direction)) {
			for (Map<String, Object> manager : orgDirectory.relatedUsers(MapUtil.getString(org, "id"), "orgManager")) {
				managers.add(new PartyEntityPo(MapUtil.getString(manager, "id"), MapUtil.getString(manager, "name"),
						MapUtil.getString(manager, "account"), "employee"));
			}
		}
		return APIResult.success(managers);
	}

	@Override
	public APIResult<List<PartyEmployeePo>> findSupOrSubUserByUserId(String userId, int level, String direction) {
		Map<String, Object> user = orgDirectory.user(userId);
		if (user == null) {
			return OrgDirectory.notFound("user", userId);
		}
		List<PartyEmployeePo> members = new ArrayList<PartyEmployeePo>();
		for (Map<String, Object> org : supOrSub(user, level, direction)) {
			for (Map<String, Object> member : orgDirectory.members(MapUtil.getString(org, "id"))) {
				members.add(new PartyEmployeePo(MapUtil.getString(member, "id"), MapUtil.getString(member, "account"),
						MapUtil.getString(member, "name")));
			}
		}
		return APIResult.success(members);
	}

	/**
	 * From the user's orgs: the ancestor level steps up, the orgs level steps down, or the orgs
	 * themselves (equal).
	 */
	private List<Map<String, Object>> supOrSub(Map<String, Object> user, int level, String direction) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (String orgId : orgDirectory.ids(user, "orgs")) {
			Map<String, Object> org = orgDirectory.find("orgs", "id", orgId);
			if ("up".equals(direction)) {
				List<Map<String, Object>> ancestors = orgDirectory.selfAndAncestors(org);
				if (level < ancestors.size()) {
					found.add(ancestors.get(level));
				}
			} else if ("down".equals(direction)) {
				found.addAll(orgDirectory.descendants(org, level));
			} else {
				found.add(org);
			}
		}
		return found;
	}
}
