/*
 * Declares the two policy queries, each taking an agent number plus a start and end date, with
 * void results.
 */
package com.lorvirel.msp.policyquery.op;

public interface PolicyQueryOpInterface {
	
	/**
	 * 已出单保单查询
	 */
	public void getIssuePolicyInfoByAgentNo(String agentNo,String startDate, String endDate);
	
	/**
	 * 根据代理人编号查询未出单保单信息
	 */
	public void getNotIssueYetApplyInfoByAgentNo(String agentNo,String startDate, String endDate);
	
	

}
