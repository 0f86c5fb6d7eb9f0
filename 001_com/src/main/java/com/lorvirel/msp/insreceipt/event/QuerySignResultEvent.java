/*
 * Event wrapping the parsed receipt upload result query response, typed QUERY_SIGN_RESULT.
 */
package com.lorvirel.msp.insreceipt.event;

import com.lorvirel.msp.insreceipt.parse.QuerySignResultRsp;

public class QuerySignResultEvent extends InsRecriptEvent{

	QuerySignResultRsp querySignResultRsp;

	public QuerySignResultRsp getQuerySignResultRsp() {
		return querySignResultRsp;
	}

	public void setQuerySignResultRsp(
			QuerySignResultRsp querySignResultRsp) {
		this.querySignResultRsp = querySignResultRsp;
	}

	/**
	 * Built by QuerySignResultHandler when the parsed response reports error 0.
	 */
	public QuerySignResultEvent(QuerySignResultRsp querySignResultRsp) {
		super(InsRecriptEvent.QUERY_SIGN_RESULT);
		this.querySignResultRsp = querySignResultRsp;
	}
	   
}
