/*
 * Stand-in for the engine's approval history: the approvals of the data file, in the order they
 * were made.
 */
package com.lc.ibps.bpmn.api.service;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.data.HostData;
import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.bpmn.api.model.task.IBpmTaskApproval;

public class BpmApprovalService {

	@Resource
	private HostData hostData;

	public List<IBpmTaskApproval> findInstApproves(String instId) {
		return findByInstNodeId(instId, null, false);
	}

	/**
	 * The approvals of the instance at the node, or at every node when nodeId is null; the flag of
	 * the engine's call changes nothing here.
	 */
	public List<IBpmTaskApproval> findByInstNodeId(String instId, String nodeId, boolean flag) {
		List<IBpmTaskApproval> approvals = new ArrayList<IBpmTaskApproval>();
		for (Map<String, Object> record : hostData.list("approvals")) {
			if (instId != null && instId.equals(MapUtil.getString(record, "instId"))
					&& (nodeId == null || nodeId.equals(MapUtil.getString(record, "nodeId")))) {
				approvals.add(new Approval(MapUtil.getString(record, "auditor"), MapUtil.getString(record, "status")));
			}
		}
		return approvals;
	}

	private static class Approval implements IBpmTaskApproval {

		private final String auditor;
		private final String status;

		Approval(String auditor, String status) {
			this.auditor = auditor;
			this.status = status;
		}

		@Override
		public String getAuditor() {
			return auditor;
		}

		@Override
		public String getStatus() {
			return status;
		}
	}
}
