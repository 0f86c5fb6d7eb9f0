/*
 * Event wrapping the parsed policy info query response, created with type
 * QUERY_RECEIVE_POLICYINFO.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyInfoRsp;

public class QueryReceivePolicyInfoEvent extends InsRecriptEvent {

	QueryReceivePolicyInfoRsp queryReceivePolicyInfoRsp;

	public QueryReceivePolicyInfoRsp getQueryReceivePolicyInfoRsp() {
		return queryReceivePolicyInfoRsp;
	}

	public void setQueryReceivePolicyInfoRsp(
			QueryReceivePolicyInfoRsp queryReceivePolicyInfoRsp) {
		this.queryReceivePolicyInfoRsp = queryReceivePolicyInfoRsp;
	}

	/**
	 * QueryReceivePolicyInfoHandler builds this after the response parses with error 0. The setter
	 * can later replace the response, including with null.
	 */
	public QueryReceivePolicyInfoEvent(QueryReceivePolicyInfoRsp queryReceivePolicyInfoRsp) {
		super(InsRecriptEvent.QUERY_RECEIVE_POLICYINFO);
		this.queryReceivePolicyInfoRsp = queryReceivePolicyInfoRsp;
	}
	
}
