/*
 * Declares the four waiting-deal server calls; all return void, so any result must be delivered
 * some other way.
 */
package com.lorvirel.msp.waitingdeal.op;

/**
 * 待办箱接口,用来查询待办列表
 *
 */
public interface WaitingDealInterface {
	public void getTaskList(String finishFlagType,String taskType,String userId);
	public void queryBreakInfoByPosBatchNo(String taskCode);
	public void getApplyInfo(String mspNo);
	public void cancelApply(String mspNo);
}
