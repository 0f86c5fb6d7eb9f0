/*
 * Parses a phone-code check response and hands the whole parsed object to a CheckPhoneCodeEvent
 * when the error is 0; nonzero codes go to handlerErrorEvent with the response's message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.CheckPhoneCodeEvent;
import com.lorvirel.msp.mobilesign.parse.CheckPhoneCodeRspinfo;

public class CheckPhoneCodeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		CheckPhoneCodeRspinfo rspObj=null;
		if(content != null){
			rspObj = CheckPhoneCodeRspinfo.parseJson(content);
		}
		// No content or a null parse result is reported as code 2 with no message.
		if(rspObj!=null){
			// Only error 0 counts as success here; no further flag is checked before the event is
			// built.
			if(rspObj.error==0){
				CheckPhoneCodeEvent event = new CheckPhoneCodeEvent(rspObj);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			}else{
				handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
			}
			
		} else {
			handlerErrorEvent(eventsHandler, 2, null);
		}
	}

}
