/*
 * Parses a delayed-payment response and dispatches a DelayedPayEvent that wraps the whole parsed
 * object when the error is 0, or reports the error code and message otherwise.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.DelayedPayEvent;
import com.lorvirel.msp.mobilesign.parse.DelayedPayRspinfo;

public class DelayedPayHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		DelayedPayRspinfo rspObj=null;
		// The content is logged before it is checked for null, so the log call also runs when no
		// response text arrived.
		LorviRelLog.logError(content);
		if(content != null){
			rspObj = DelayedPayRspinfo.parseJson(content);
		}
		// A null parse result is reported as code 2 with no message.
		if(rspObj!=null){
			// Any nonzero error, for example 4, is forwarded unchanged as code 4.
			if(rspObj.error==0){
				DelayedPayEvent event = new DelayedPayEvent(rspObj);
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
