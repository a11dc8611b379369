/*
 * Stand-in for the platform's level service.
 */
package com.lc.ibps.org.api;

import java.util.List;

import com.lc.ibps.cloud.entity.APIResult;
import com.lc.ibps.org.vo.LevelVo;

public interface IPartyLevelService {

	APIResult<List<String>> findIdsByTypeAndLevel(LevelVo levelVo);
}
