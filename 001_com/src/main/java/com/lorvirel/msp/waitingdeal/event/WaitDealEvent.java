/*
 * Defines the event type codes 4003 to 4006 that each waiting-deal event subclass passes to
 * setEventType in its constructor.
 */
package com.lorvirel.msp.waitingdeal.event;

import com.lorvirel.msp.common.event.ActionEvent;

public class WaitDealEvent extends ActionEvent{
	
	public final static int CLIENT_EVENT_QUERY_WAITING_TASK = 4003;//获取服务器task列表
	public final static int CLIENT_EVENT_QUERY_BREAKINFO = 4004;//获取服务器中断信息
	public final static int CLIENT_EVENT_GET_APPLYINFO = 4005;//获取服务器中单条申请信息
	public final static int CLIENT_EVENT_CANCEL_APPLY =4006;//取消申请信息

}
