/*
 * Parses the reply and fires one event: the whole response on error 0, or otherwise an error
 * through handlerErrorEvent with the code and message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.UpdateClientAUthorizedAccountEvent;
import com.lorvirel.msp.mobilesign.parse.UpdateClientAUthorizedAccountRsp;

public class UpdateClientAUthorizedAccountHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		// Logs the raw reply, null included, before any parsing.
		LorviRelLog.logInfoByClass("UpdateClientAUthorizedAccountHandler", "响应为：" + content);
		UpdateClientAUthorizedAccountRsp rspObj = null;
		if(content != null){
			rspObj = UpdateClientAUthorizedAccountRsp.parseJson(content);
		}
		// Null content and a null parse result both report code 2 with no message, and returning
		// here keeps rspObj.error from being read on null.
		if(rspObj == null){
			handlerErrorEvent(eventshandler, 2, null);
			return;
		}
		// On error 0 the whole response goes to the event; otherwise handlerErrorEvent gets the
		// code and message.
		if(rspObj.error == 0){
			UpdateClientAUthorizedAccountEvent event = new UpdateClientAUthorizedAccountEvent(rspObj);
			eventshandler.setActionEvent(event);
			eventshandler.eventHandler();
		}else{
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}
		
	}

}
