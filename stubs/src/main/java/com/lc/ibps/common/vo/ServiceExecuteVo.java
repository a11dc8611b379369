/*
 * Stand-in for the platform's service run kinds.
 */
package com.lc.ibps.common.vo;

public class ServiceExecuteVo {

	public static final String TYPE_FORMAL = "formal";
}
