/*
 * Parses an age-calculation response and, when its error is 0, publishes a CalAgeEvent built from
 * the success flag, the computed age and the message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.CalAgeEvent;
import com.lorvirel.msp.mobilesign.parse.CalAgeRspinfo;

public class CalAgeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		CalAgeRspinfo rspObj=null;
		if(content != null){
			rspObj = CalAgeRspinfo.parseJson(content);
		}
		// When content is null or parsing yields null, code 2 is reported with no message.
		if(rspObj!=null){
			// Any nonzero code, for example 3, skips the event and is forwarded as code 3 with the
			// response's message.
			if(rspObj.error==0){
				CalAgeEvent event = new CalAgeEvent(rspObj.isSccuess,rspObj.age,rspObj.message);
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
