/*
 * Turns a raw login response string into one event and dispatches it through the supplied
 * EventsHandler. The string is parsed into LoginRspinfo. A zero error code with flag "Y" yields a
 * LoginSuccessEvent carrying the parsed user, a zero code with another flag yields a
 * LoginFailEvent with the server message, and a nonzero code yields an ErrorEvent. Each branch
 * sets the event, then calls eventHandler.
 */
package com.lorvirel.msp.login.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.event.LoginFailEvent;
import com.lorvirel.msp.login.event.LoginSuccessEvent;
import com.lorvirel.msp.login.parse.LoginRspinfo;

public class LoginHandler extends BaseHandler {
	
	@Override
	public void handleContent(String response,EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("LoginHandler", "响应为："+response);
		
		LoginRspinfo rspObj = null;
		// A null response is not parsed; rspObj stays null and reaches the code-2 error branch.
		if(response != null){
			rspObj = LoginRspinfo.parseJson(response);
		}
		
		if(rspObj!=null){
			if(rspObj.error==0){
				// A null or lowercase flag does not equal "Y", so either one produces a
				// LoginFailEvent.
				if("Y".equals(rspObj.flag))
				{
					// The user object is passed on exactly as the parser produced it; no null
					// check is made here.
					LoginSuccessEvent event = new LoginSuccessEvent(rspObj.user);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					LoginFailEvent loginFailEvent = new LoginFailEvent(rspObj.message);
					eventshandler.setActionEvent(loginFailEvent);
					eventshandler.eventHandler();
				}
			}else{
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
		}else{
			LorviRelLog.logInfoByClass("LoginHandler", "执行了errorEvent");
			// Code 2 with a null message is the catch-all for an absent or unparsable response.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}
}
