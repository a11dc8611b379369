/*
 * Stand-in for the platform's identity check request: per uid, identity ids and their types.
 */
package com.lc.ibps.org.vo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PartyEntityTransVo {

	private final List<TransVo> trans = new ArrayList<TransVo>();

	public List<TransVo> getTrans() {
		return trans;
	}

	public static class TransVo {

		private final String uid;
		private Map<String, String> transMap;

		public TransVo(String uid) {
			this.uid = uid;
		}

		public String getUid() {
			return uid;
		}

		public Map<String, String> getTransMap() {
			return transMap;
		}

		public void setTransMap(Map<String, String> transMap) {
			this.transMap = transMap;
		}
	}
}
