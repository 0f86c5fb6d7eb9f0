/*
 * Turns a raw password-update response string into one event and dispatches it through the
 * supplied EventsHandler. The string is parsed into UpdateUserPasswordRspinfo. A zero error code
 * with flag "Y" yields UpdateUserPasswordSuccessEvent, a zero code with any other flag yields a
 * fail event carrying the server message, and a nonzero code yields an ErrorEvent built from
 * errorMsg. Each branch sets the event and then calls eventHandler.
 */
package com.lorvirel.msp.login.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.event.UpdateUserPasswordFailEvent;
import com.lorvirel.msp.login.event.UpdateUserPasswordSuccessEvent;
import com.lorvirel.msp.login.parse.UpdateUserPasswordRspinfo;

public class UpdateUserPasswordHandler extends BaseHandler {
	
	@Override
	public void handleContent(String response, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("UpdateUserPasswordHandler", "响应为："+response);
		
		UpdateUserPasswordRspinfo rspObj = null;
		// A null response skips parsing and leaves rspObj null, which falls through to the code-2
		// branch below.
		if(response != null){
			rspObj = UpdateUserPasswordRspinfo.parseJson(response);
		}


		if(rspObj != null){
			if(rspObj.error==0){
				// With the literal first, a null flag compares as false and takes the fail branch
				// instead of throwing.
				if("Y".equals(rspObj.flag))
				{
					UpdateUserPasswordSuccessEvent event = new UpdateUserPasswordSuccessEvent();
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					UpdateUserPasswordFailEvent failEvent = new UpdateUserPasswordFailEvent(rspObj.message);
					eventshandler.setActionEvent(failEvent);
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
			LorviRelLog.logInfoByClass("UpdateUserPasswordHandler", "执行了errorEvent");
			// Code 2 with a null message covers both a null response and a parse that returned
			// null.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
