/*
 * Event tagged GET_SUB_PRODUCT_LIST_EVENT that carries the parsed GetSubProductListRspInfo built
 * by GetSubProductListHandler.
 */
package com.lorvirel.msp.prospectus.event;

import com.lorvirel.msp.prospectus.parse.GetSubProductListRspInfo;

public class GetSubProductListEvent extends PlanEvent {
	public GetSubProductListRspInfo rspInfo;

	public GetSubProductListEvent(GetSubProductListRspInfo rspInfo) {
		super(GET_SUB_PRODUCT_LIST_EVENT);
		this.rspInfo = rspInfo;
	}
}
