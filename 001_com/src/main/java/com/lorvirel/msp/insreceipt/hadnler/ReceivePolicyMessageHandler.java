/*
 * Handles the response to a policy signing request: parses it, then either dispatches a
 * ReceivePolicyMessageEvent or reports an error through the EventsHandler.
 */
package com.lorvirel.msp.insreceipt.hadnler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.insreceipt.event.ReceivePolicyMessageEvent;
import com.lorvirel.msp.insreceipt.parse.ReceivePolicyMessageRsp;

public class ReceivePolicyMessageHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("ReceivePolicyMessageHandler", "响应为：" + content);

		ReceivePolicyMessageRsp rspObj = null;
		if (content != null) {

			rspObj = ReceivePolicyMessageRsp.parseJson(content);
		}
		// Used for both a missing and an unparseable body: it reports code 2 with no message, then
		// returns.
		if (rspObj == null) {
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}

		if (rspObj.error == 0) {
			ReceivePolicyMessageEvent event = new ReceivePolicyMessageEvent(rspObj);
			eventshandler.eventHandler(event);
		} else {
			// Any nonzero code is passed on together with the response's message.
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}

	}

}
