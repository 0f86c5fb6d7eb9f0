/*
 * Event wrapping the parsed response of the signed-policy list query, typed
 * QUERY_RECEIVE_POLICY_MESSAGELIST.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.insreceipt.parse.QueryReceivePolicyMessageListRsp;

public class QueryReceivePolicyMessageListEvent extends InsRecriptEvent {
	
	/**
	 * This field is package-private, so classes in this package can read or set it directly as
	 * well as through the accessors.
	 */
	QueryReceivePolicyMessageListRsp queryReceivePolicyMessageListRsp;

	public QueryReceivePolicyMessageListRsp getQueryReceivePolicyMessageListRsp() {
		return queryReceivePolicyMessageListRsp;
	}

	public void setQueryReceivePolicyMessageListRsp(
			QueryReceivePolicyMessageListRsp queryReceivePolicyMessageListRsp) {
		this.queryReceivePolicyMessageListRsp = queryReceivePolicyMessageListRsp;
	}

	/**
	 * QueryReceivePolicyMessageListHandler creates this once the response parses with error 0.
	 */
	public QueryReceivePolicyMessageListEvent(QueryReceivePolicyMessageListRsp queryReceivePolicyMessageListRsp) {
		super(InsRecriptEvent.QUERY_RECEIVE_POLICY_MESSAGELIST);
		this.queryReceivePolicyMessageListRsp = queryReceivePolicyMessageListRsp;
	}
	

}
