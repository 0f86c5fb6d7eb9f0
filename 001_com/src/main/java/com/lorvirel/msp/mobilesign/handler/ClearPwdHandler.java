/*
 * Parses a clear-password response and, when its error is 0, dispatches a ClearPwdEvent wrapping
 * the parsed object; a nonzero error is forwarded with the response's message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.ClearPwdEvent;
import com.lorvirel.msp.mobilesign.parse.ClearPwdRspinfo;

public class ClearPwdHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		ClearPwdRspinfo rspObj=null;
		if(content != null){
			rspObj = ClearPwdRspinfo.parseJson(content);
		}
		if(rspObj!=null){
			// The event is set on the EventsHandler first and eventHandler() is called afterwards.
			if(rspObj.error==0){
				ClearPwdEvent event = new ClearPwdEvent(rspObj);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			}else{
				handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
			}
		}
	}

}
