/*
 * Parses the response to the check made before an account update and dispatches a
 * ChkBeforeUpdateAccountEvent that wraps the parsed object, or reports the server's error code and
 * message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.event.ChkBeforeUpdateAccountEvent;
import com.lorvirel.msp.mobilesign.parse.ChkBeforeUpdateAccountRspinfo;

public class ChkBeforeUpdateAccountHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		ChkBeforeUpdateAccountRspinfo rspObj=null;
		if(content != null){
			rspObj = ChkBeforeUpdateAccountRspinfo.parseJson(content);
		}
		// A null parse result is reported as code 2 with no message.
		if(rspObj!=null){
			// Success depends only on error being 0; for example, error 1 leads to
			// handlerErrorEvent with code 1 and the response's message.
			if(rspObj.error==0){
				ChkBeforeUpdateAccountEvent event = new ChkBeforeUpdateAccountEvent(rspObj);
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
