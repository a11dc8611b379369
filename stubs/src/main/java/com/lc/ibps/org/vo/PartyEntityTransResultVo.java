/*
 * Stand-in for the platform's identity check answer: per uid, the ids that were confirmed.
 */
package com.lc.ibps.org.vo;

import java.util.ArrayList;
import java.util.List;

public class PartyEntityTransResultVo {

	private final List<TransResultVo> results = new ArrayList<TransResultVo>();

	public List<TransResultVo> getResults() {
		return results;
	}

	public TransResultVo getTransResultVo(String uid) {
		for (TransResultVo vo : results) {
			if (vo.uid.equals(uid)) {
				return vo;
			}
		}
		return null;
	}

	public static class TransResultVo {

		private final String uid;
		private final List<String> executorIds;

		public TransResultVo(String uid, List<String> executorIds) {
			this.uid = uid;
			this.executorIds = executorIds;
		}

		public List<String> getExecutorIds() {
			return executorIds;
		}
	}
}
