/*
 * Turns a raw password-fetch response string into one event and dispatches it through the supplied
 * EventsHandler. The string is parsed into GetUserPasswordRspinfo. A zero error code with flag "Y"
 * yields a success event, a zero code with any other flag yields a fail event carrying the server
 * message, and a nonzero code yields an ErrorEvent. Each branch sets the event and then calls
 * eventHandler, so one event goes out per call.
 */
package com.lorvirel.msp.login.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.event.GetUserPasswordFailEvent;
import com.lorvirel.msp.login.event.GetUserPasswordSuccessEvent;
import com.lorvirel.msp.login.parse.GetUserPasswordRspinfo;

public class GetUserPasswordHandler extends BaseHandler {
	
	@Override
	public void handleContent(String response, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("GetUserPasswordHandler", "响应为："+response);
		
		GetUserPasswordRspinfo rspObj = null;
		// A null response skips parsing and leaves rspObj null, which falls through to the generic
		// error branch below.
		if(response != null){
			rspObj = GetUserPasswordRspinfo.parseJson(response);
		}

		
		if(rspObj != null){
			if(rspObj.error==0){
				// With the literal first, a null flag compares as false and takes the fail branch
				// instead of throwing.
				if("Y".equals(rspObj.flag))
				{
					GetUserPasswordSuccessEvent event = new GetUserPasswordSuccessEvent();
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					GetUserPasswordFailEvent loginFailEvent = new GetUserPasswordFailEvent(rspObj.message);
					eventshandler.setActionEvent(loginFailEvent);
					eventshandler.eventHandler();
				}
			}else{
				// This branch reads errorMsg, while the fail branch above reads message; each case
				// takes its text from a different field.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
		}else{
			LorviRelLog.logInfoByClass("GetUserPasswordHandler", "执行了errorEvent");
			// Code 2 with a null message covers both a null response and a parse that returned
			// null.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
