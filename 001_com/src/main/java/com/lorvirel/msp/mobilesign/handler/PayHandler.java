/*
 * Parses the payment response and, when error is zero, dispatches a PayEvent wrapping the whole
 * parsed object to the EventsHandler. A non-zero error is reported with its code and message. Null
 * or unparsable content is reported as code 2 without a message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.PayEvent;
import com.lorvirel.msp.mobilesign.parse.PayRspinfo;

public class PayHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		
		LorviRelLog.logInfoByClass("PayHandler", "响应为："
				+ content);

		PayRspinfo rspObj = null;
		if (content != null) {
			rspObj = PayRspinfo.parseJson(content);
		}
		if (rspObj == null) {
			handlerErrorEvent(eventsHandler, 2, null);
			// Returning keeps the error check below from dereferencing a null rspObj.
			return;
		}
		if (rspObj.error == 0) {
			// The event is set before eventHandler(), which takes no argument.
			PayEvent event = new PayEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		} else {
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
		
	}

}
