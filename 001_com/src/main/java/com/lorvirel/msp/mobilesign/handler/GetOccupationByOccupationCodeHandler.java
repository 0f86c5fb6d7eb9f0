/*
 * Converts an occupation-code lookup response into a GetOccupationByOccupationCodeEvent or an
 * error report. Parsing runs only for non-null content. A parsed object whose error is zero
 * produces the event with the whole object, and any other error value goes to handlerErrorEvent
 * with the server's code and message. No log line is written for the response.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.GetOccupationByOccupationCodeEvent;
import com.lorvirel.msp.mobilesign.parse.GetOccupationByOccupationCodeRspinfo;

public class GetOccupationByOccupationCodeHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		GetOccupationByOccupationCodeRspinfo rspObj = null;
		if (content != null) {
			rspObj = GetOccupationByOccupationCodeRspinfo.parseJson(content);
		}
		// If content is null or parsing yields null, code 2 is reported with no message.
		if (rspObj != null) {
			if (rspObj.error == 0) {
				// The event is set on the EventsHandler first, because eventHandler() is called
				// afterwards with no argument.
				GetOccupationByOccupationCodeEvent event = new GetOccupationByOccupationCodeEvent(rspObj);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			} else {
				handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
			}
		} else {
			handlerErrorEvent(eventsHandler, 2, null);
		}
		
				
	}

}
