/*
 * Stand-in for the platform's lookup request by ids or keys of one party type.
 */
package com.lc.ibps.org.vo;

import java.util.ArrayList;
import java.util.List;

public class IdKeyVo {

	private List<String> ids = new ArrayList<String>();
	private List<String> keys = new ArrayList<String>();
	private String partyType;

	public List<String> getIds() {
		return ids;
	}

	public void setIds(List<String> ids) {
		this.ids = ids;
	}

	public List<String> getKeys() {
		return keys;
	}

	public void setKeys(List<String> keys) {
		this.keys = keys;
	}

	public String getPartyType() {
		return partyType;
	}

	public void setPartyType(String partyType) {
		this.partyType = partyType;
	}
}
