/*
 * Carries the break-info map parsed from the server reply, plus the reply message, tagged with the
 * query-break-info type code. QueryBreakInfoHandler creates it only when the parsed error code is
 * zero.
 */
package com.lorvirel.msp.waitingdeal.event;

import java.util.Map;

public class QueryBreakInfoEvent extends WaitDealEvent{
	public Map<String,Object> breakInfoMap;
	public String message;
	public QueryBreakInfoEvent(Map<String,Object> breakInfoMap,String message) {
		super();
		setEventType(CLIENT_EVENT_QUERY_BREAKINFO);
		this.breakInfoMap=breakInfoMap;
		this.message=message;
	}
	public Map<String, Object> getBreakInfoMap() {
		return breakInfoMap;
	}
	public void setBreakInfoMap(Map<String, Object> breakInfoMap) {
		this.breakInfoMap = breakInfoMap;
	}
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	
	
	


}
