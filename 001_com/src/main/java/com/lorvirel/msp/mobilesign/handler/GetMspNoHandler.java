/*
 * Parses the response body and, when its error field is zero, hands the EventsHandler a
 * GetMspNoEvent built from the message, the isSccuess flag and the parsed object. Any other error
 * value is reported with its code and message. A null or unparsable body is reported as code 2
 * with no message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetMspNoEvent;
import com.lorvirel.msp.mobilesign.parse.GetMspNoRspinfo;

public class GetMspNoHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("GetMspNoHandler 响应为："+content);

		GetMspNoRspinfo rspObj = null;
		if (content != null) {
			rspObj = GetMspNoRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// Returning here keeps the later field reads from touching a null rspObj.
			return;
		}
		if (rspObj.error == 0) {
			// error == 0 is the only success test here. isSccuess is not checked, so it travels
			// inside the event as parsed.
			GetMspNoEvent event = new GetMspNoEvent(rspObj.message,rspObj.isSccuess, rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}
}
