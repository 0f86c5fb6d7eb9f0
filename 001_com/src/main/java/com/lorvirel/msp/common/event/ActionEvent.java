/*
 * Defines integer event-type codes and a mutable event object that carries one of them to
 * ActionEventListener implementations. Codes are grouped in ranges. General codes sit below 100,
 * service events run from 100 to 1000, and client events start at 1001, where each feature
 * reserves its own START..END block.
 */
package com.lorvirel.msp.common.event;

/**
 * 事件定义
 * 
 */
public class ActionEvent {

	/**
	 * 系统异常事件
	 */
	public static final int COMMON_FAIL_EVENT = -1;
	
	public static final int ERROR_EVENT = 0;
	public static final int COUNT_DOWN_EVENT =1;
	public static final int OPERATE_TIMEOUT = 5;
	
	
	/**
	 * 服务事件
	 */
	public static final int SERVICE_EVENT_START = 100;

	public static final int SERVICE_EVENT_APP_UPDATE_CHECK_FINISH = 101;

	public static final int SERVICE_EVENT_SERVICE_LIST_UPDATE = 102;

	public static final int SERVICE_EVENT_END = 1000;
	
	
	/**
	 * 客户端事件，每类事件占用一个起止区间
	 */
	public static final int CLIENT_EVENT_START = 1001;
	
	/**
	 * Login through mobile sign take blocks of 1000 codes; for example, login spans 1002 to 2001.
	 * Later features take blocks of 100; for example, plan spans 8002 to 8101.
	 */
	public static final int CLIENT_EVENT_LOGIN_START = 1002;
	public static final int CLIENT_EVENT_LOGIN_END = 2001;
	
	public static final int CLIENT_EVENT_PRODUCT_INTRODUCE_START = 2002;
	public static final int CCLIENT_EVENT_PRODUCT_INTRODUCE_END = 3001;
	
	public static final int CLIENT_EVENT_FILE_UPLOAD_START = 3002;
	public static final int CLIENT_EVENT_FILE_UPLOAD_END = 4001;
	
	public static final int CLIENT_EVENT_WAITINGDEAL_START = 4002;
	public static final int CLIENT_EVENT_WAITINGDEAL_END = 5001;
	
	public static final int CLIENT_EVENT_BASE_INTERFACE_START = 5002;
	public static final int CLIENT_EVENT_BASE_INTERFACE_END = 6001;
	
	public static final int CLIENT_EVENT_MAINPRODUCT_START = 6002;
	public static final int CLIENT_EVENT_MAINPRODUCT_END = 7001;
	
	public static final int CLIENT_EVENT_MOBILE_SIGN_START = 7002;
	public static final int CLIENT_EVENT_MOBILE_SIGN_END = 8001;
	
	public static final int CLIENT_EVENT_PLAN_START = 8002;
	public static final int CLIENT_EVENT_PLAN_END = 8101;
	
	public static final int CLIENT_EVENT_QRCODE_QUERY_START = 8102;
	public static final int CLIENT_EVENT_QRCODE_QUERY_END = 8201;
	
	public static final int CLIENT_EVENT_INSRECRIPT_START = 9002;
	public static final int CLIENT_EVENT_INSRECRIPT_END = 9101;
	

	public static final int CLIENT_EVENT_VIDEO_START = 9102;
	public static final int CLIENT_EVENT_VIDEO_QUERY_END = 9201;
	
	/**
	 * Policy query has both start and end at 9001, so its range is that single code.
	 */
	public static final int CLIENT_EVENT_POLICY_QUERY_START = 9001;
	public static final int CLIENT_EVENT_POLICY_QUERY_END = 9001;
	
	/**
	 * No constructor sets this here, so a plain ActionEvent reports 0, the value of ERROR_EVENT,
	 * until setEventType is called.
	 */
	private int event_type;

	public void setEventType(int aEventType) {
		event_type = aEventType;
	}

	public int getEventType() {
		return event_type;
	}
}
