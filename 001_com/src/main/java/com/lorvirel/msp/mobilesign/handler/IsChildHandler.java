/*
 * Parses the response and, when the parsed object's error is zero, dispatches an IsChildEvent
 * built from isSccuess, isChild and message. A non-zero error is forwarded with its code and
 * message. No log line is written for the response.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.IsChildEvent;
import com.lorvirel.msp.mobilesign.parse.IsChildRspinfo;

public class IsChildHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		

		IsChildRspinfo rspObj = null;
		if (content != null) {
			rspObj = IsChildRspinfo.parseJson(content);
		}
		if (rspObj != null) {
			if (rspObj.error == 0) {
				// isSccuess and isChild are passed through unchecked, and the event is set before
				// eventHandler() is called.
				IsChildEvent event = new IsChildEvent(rspObj.isSccuess, rspObj.isChild, rspObj.message);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			} else {
				handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
			}
		}
		
				
	}

}
