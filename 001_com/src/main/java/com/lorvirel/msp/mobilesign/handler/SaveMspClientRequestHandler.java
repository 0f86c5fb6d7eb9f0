/*
 * Parses the reply and fires either an event that wraps the whole response or, through
 * handlerErrorEvent, an error, so each call fires one event.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.SaveMspClientRequestEvent;
import com.lorvirel.msp.mobilesign.parse.SaveMspClientRequestRspinfo;

public class SaveMspClientRequestHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {

		LorviRelLog.logError("SaveMspClientRequestHandler 响应为：" + content);
		SaveMspClientRequestRspinfo rspObj = null;
		if(content != null){
			rspObj = SaveMspClientRequestRspinfo.parseJson(content);
		}
		// Null content and a null parse result both report code 2 with no message.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if(rspObj.error == 0){
			SaveMspClientRequestEvent event = new SaveMspClientRequestEvent(rspObj);
			// isSccuess is forced to true here, so any error 0 reply counts as success whatever
			// the response body holds.
			event.isSccuess = true;
            eventsHandler.setActionEvent(event);
            eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
		}
	}

}
