/*
 * Stand-in for the platform's level service, over the directory of the data file.
 */
package com.lc.ibps.org.stub;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import com.lc.ibps.base.core.util.MapUtil;
import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.api.IPartyLevelService;
import com.lc.ibps.org.vo.LevelVo;

public class PartyLevelServiceStub implements IPartyLevelService {

	@Resource
	private OrgDirectory orgDirectory;

	/**
	 * The ids of the levels of that party type whose value is among the given ones.
	 */
	@Override
	public APIResult<List<String>> findIdsByTypeAndLevel(LevelVo levelVo) {
		List<String> ids = new ArrayList<String>();
		for (Map<String, Object> level : orgDirectory.hostData().list("levels")) {
			if (levelVo.getPartyType().equals(MapUtil.getString(level, "partyType"))
					&& Arrays.asList(levelVo.getValues()).contains(MapUtil.getString(level, "value"))) {
				ids.add(MapUtil.getString(level, "id"));
			}
		}
		return APIResult.success(ids);
	}
}
