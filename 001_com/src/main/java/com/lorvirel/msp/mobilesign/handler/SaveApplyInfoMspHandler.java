/*
 * Parses the reply and fires one event on the given EventsHandler: the whole parsed response on
 * error 0, or otherwise an error through the inherited handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.SaveApplyInfoMspEvent;
import com.lorvirel.msp.mobilesign.parse.SaveApplyInfoMspRspinfo;

public class SaveApplyInfoMspHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("SaveApplyInfoMspHandler 响应为：" + content);
    	SaveApplyInfoMspRspinfo rspObj = null;
    	// Null content is never parsed, so rspObj stays null.
    	if(content != null){
    		rspObj = SaveApplyInfoMspRspinfo.parseJson(content);

    	}
    	// Null content and a null parse result both report code 2 with no message, then return
    	// before the error check.
    	if(rspObj == null){
    		handlerErrorEvent(eventsHandler, 2, null);
    		return;
    	}
    	// Error 0 hands the whole response to the event; any other code goes to handlerErrorEvent.
    	if(rspObj.error == 0){
        	SaveApplyInfoMspEvent event = new SaveApplyInfoMspEvent(rspObj);
        	eventsHandler.setActionEvent(event);
        	eventsHandler.eventHandler();
    	}else{
    		handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
    	}
	}
	
}
