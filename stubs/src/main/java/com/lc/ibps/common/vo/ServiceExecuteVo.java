package com.lc.ibps.common.vo;

/**
 * Stand-in for the platform's service run kinds.
 */
public class ServiceExecuteVo {

	public static final String TYPE_FORMAL = "formal";
}
