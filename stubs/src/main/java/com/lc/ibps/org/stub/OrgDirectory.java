/*
 * Stand-in for the platform's organization directory: users, orgs, positions, roles, groups,
 * levels and relations of the data file, read by the service stand-ins of this package.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.data.HostData;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyRolePo;
import com.lc.ibps.org.party.persistence.entity.DefaultPartyUserPo;
import com.lc.ibps.org.party.persistence.entity.PartyEntityPo;
import com.lc.ibps.org.party.persistence.entity.PartyGroupPo;
import com.lc.ibps.org.party.persistence.entity.PartyOrgPo;
import com.lc.ibps.org.party.persistence.entity.PartyPositionPo;

public class OrgDirectory {

	@Resource
	private HostData hostData;

	public HostData hostData() {
		return hostData;
	}

	public List<Map<String, Object>> users() {
		return hostData.list("users");
	}

	public Map<String, Object> user(String userId) {
		return find("users", "id", userId);
	}

	/**
	 * The failed answer to a lookup of an unknown key.
	 */
	public static <T> APIResult<T> notFound(String kind, String key) {
		return APIResult.failed(kind + " [" + key + "] not found");
	}

	public Map<String, Object> find(String kind, String key, String value) {
		for (Map<String, Object> record : hostData.list(kind)) {
			if (value != null && value.equals(MapUtil.getString(record, key))) {
				return record;
			}
		}
		return null;
	}

	/**
	 * The string list under key of a record, e.g. a user's orgs.
	 */
	@SuppressWarnings("unchecked")
	public List<String> ids(Map<String, Object> record, String key) {
		Object value = record.get(key);
		return value == null ? new ArrayList<String>() : new ArrayList<String>((Collection<String>) value);
	}

	/**
	 * The parties of one type (org, position, role or group) whose key field is among values.
	 */
	public List<PartyEntityPo> parties(String partyType, String key, Collection<String> values) {
		List<PartyEntityPo> parties = new ArrayList<PartyEntityPo>();
		for (Map<String, Object> record : hostData.list(partyType + "s")) {
			if (values.contains(MapUtil.getString(record, key))) {
				parties.add(toParty(partyType, record));
			}
		}
		return parties;
	}

	/**
	 * A user's parties of one type.
	 */
	public List<PartyEntityPo> partiesOfUser(Map<String, Object> user, String partyType) {
		return parties(partyType, "id", ids(user, partyType + "s"));
	}

	public PartyEntityPo toParty(String partyType, Map<String, Object> record) {
		String id = MapUtil.getString(record, "id");
		String name = MapUtil.getString(record, "name");
		String alias = record.containsKey("alias") ? MapUtil.getString(record, "alias") : MapUtil.getString(record, "key");
		PartyEntityPo party;
		if ("org".equals(partyType)) {
			party = new PartyOrgPo(id, name, alias);
			party.setPath(path(record));
		} else if ("position".equals(partyType)) {
			party = new PartyPositionPo(id, name, alias);
		} else if ("role".equals(partyType)) {
			party = new DefaultPartyRolePo(id, name, alias);
		} else {
			party = new PartyGroupPo(id, name, alias);
		}
		party.setLevelID(MapUtil.getString(record, "levelId"));
		return party;
	}

	/**
	 * An org's path: the ids from the root down to it, each followed by a dot.
	 */
	public String path(Map<String, Object> org) {
		String parentId = MapUtil.getString(org, "parentId");
		Map<String, Object> parent = find("orgs", "id", parentId);
		return (parent == null ? "" : path(parent)) + MapUtil.getString(org, "id") + ".";
	}

	/**
	 * The orgs depth levels below org, or all below it when depth is 0.
	 */
	public List<Map<String, Object>> descendants(Map<String, Object> org, int depth) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		String orgPath = path(org);
		int orgDepth = orgPath.split("\\.").length;
		for (Map<String, Object> other : hostData.list("orgs")) {
			String otherPath = path(other);
			int otherDepth = otherPath.split("\\.").length;
			if (otherPath.startsWith(orgPath) && otherDepth > orgDepth && (depth == 0 || otherDepth == orgDepth + depth)) {
				found.add(other);
			}
		}
		return found;
	}

	/**
	 * The org and its ancestors, nearest first.
	 */
	public List<Map<String, Object>> selfAndAncestors(Map<String, Object> org) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> current = org; current != null; current = find("orgs", "id", MapUtil.getString(current, "parentId"))) {
			found.add(current);
		}
		return found;
	}

	/**
	 * The users with a relation of that type to the party.
	 */
	public List<Map<String, Object>> relatedUsers(String partyId, String relationType) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> relation : hostData.list("relations")) {
			if (partyId.equals(MapUtil.getString(relation, "partyId")) && relationType.equals(MapUtil.getString(relation, "type"))) {
				Map<String, Object> user = user(MapUtil.getString(relation, "userId"));
				if (user != null && !found.contains(user)) {
					found.add(user);
				}
			}
		}
		return found;
	}

	/**
	 * The members of an org: the users whose orgs hold it.
	 */
	public List<Map<String, Object>> members(String orgId) {
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> user : users()) {
			if (ids(user, "orgs").contains(orgId)) {
				found.add(user);
			}
		}
		return found;
	}

	/**
	 * True when every entry of the filter equals the attribute of that name.
	 */
	@SuppressWarnings("unchecked")
	public boolean matches(Map<String, Object> record, Map<String, Object> filter) {
		Map<String, Object> attrs = (Map<String, Object>) record.get("attrs");
		for (Map.Entry<String, Object> entry : filter.entrySet()) {
			if (attrs == null || !String.valueOf(entry.getValue()).equals(MapUtil.getString(attrs, entry.getKey()))) {
				return false;
			}
		}
		return true;
	}

	public static DefaultPartyUserPo toUser(Map<String, Object> user) {
		return new DefaultPartyUserPo(MapUtil.getString(user, "id"), MapUtil.getString(user, "account"), MapUtil.getString(user, "name"));
	}

	public static List<DefaultPartyUserPo> toUsers(List<Map<String, Object>> users) {
		List<DefaultPartyUserPo> found = new ArrayList<DefaultPartyUserPo>();
		for (Map<String, Object> user : users) {
			found.add(toUser(user));
		}
		return found;
	}

	public static List<String> split(String values) {
		return Arrays.asList(values.split(","));
	}
}
