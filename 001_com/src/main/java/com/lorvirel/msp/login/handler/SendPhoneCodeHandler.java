/*
 * Parses a send-phone-code response. When its error code is 0, the whole parsed object is wrapped
 * in a SendPhoneCodeEvent and dispatched. No flag is checked, so listeners read the result
 * themselves. Nonzero codes go to the inherited handlerErrorEvent together with the response's
 * message field.
 */
package com.lorvirel.msp.login.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.event.SendPhoneCodeEvent;
import com.lorvirel.msp.login.parse.SendPhoneCodeRspinfo;

public class SendPhoneCodeHandler extends BaseHandler{

	@Override
	public void handleContent(String response, EventsHandler eventsHandler) {
		// The raw response goes to the error-level log whatever the outcome.
		LorviRelLog.logError(response);
		
		SendPhoneCodeRspinfo rspObj = null;
		if(response != null){
			rspObj = SendPhoneCodeRspinfo.parseJson(response);
		}
		
		// A null response or parse result is reported as code 2 with no message.
		if(rspObj!=null){
			if(rspObj.error == 0){
				SendPhoneCodeEvent event = new SendPhoneCodeEvent(rspObj);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			}else{
				handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
			}
		} else {
			handlerErrorEvent(eventsHandler, 2, null);
		}
		
	}

}
