/*
 * Parses a health-note check response and reports it on the EventsHandler, either as an
 * AppHealthNoteCheckEvent that wraps the whole parsed object or as an error.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.AppHealthNoteCheckEvent;
import com.lorvirel.msp.mobilesign.parse.AppHealthNoteCheckRspinfo;

public class AppHealthNoteCheckHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("AppHealthNoteCheckHandler 响应为："+content);
		AppHealthNoteCheckRspinfo rspObj=null;
		// A null content string is never parsed, so it gets the same code-2, no-message error as
		// text that fails to parse.
		if(content != null){
			rspObj = AppHealthNoteCheckRspinfo.parseJson(content);
		}
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// The event is set on the EventsHandler before eventHandler() is called, and the success
		// branch keeps that order.
		if(rspObj.error==0){
			AppHealthNoteCheckEvent event = new AppHealthNoteCheckEvent(rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}

}
