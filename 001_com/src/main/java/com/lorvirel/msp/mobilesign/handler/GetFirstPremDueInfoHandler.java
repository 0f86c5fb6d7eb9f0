/*
 * Parses the response about when the first premium is due and publishes a
 * GetFirstPremDueInfoEvent, or reports the error code and message through handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetFirstPremDueInfoEvent;
import com.lorvirel.msp.mobilesign.parse.GetFirstPremDueInfoRsp;

public class GetFirstPremDueInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("GetFirstPremDueInfoHandler 响应为："+content);
		GetFirstPremDueInfoRsp rspObj=null;
		if(content != null){
			rspObj = GetFirstPremDueInfoRsp.parseJson(content);
		}
		// Null content and a failed parse both report code 2 with no message, and the method
		// returns before rspObj is used.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if(rspObj.error==0){
			// The constructor takes message first, then isSccuess, then the whole parsed object,
			// which is a different order from the flag-first events elsewhere.
			GetFirstPremDueInfoEvent event = new GetFirstPremDueInfoEvent(rspObj.message,rspObj.isSccuess,rspObj);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
	}

}
