/*
 * Handles the voice-password response. After logging the raw body, it parses it and either
 * dispatches a GetVoicePwdEvent holding the parsed object or reports an error. Error zero is the
 * only success test here, and null or unparsable content becomes code 2 with no message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetVoicePwdEvent;
import com.lorvirel.msp.mobilesign.parse.GetVoicePwdRsp;

public class GetVoicePwdHandler extends BaseHandler {
	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("GetVoicePwdHandler", "响应为："+content);
		
		GetVoicePwdRsp rspObj= null;
		if(content != null){
			rspObj = GetVoicePwdRsp.parseJson(content);
		}
		if(rspObj == null){
			handlerErrorEvent(eventshandler, 2, null);
			// Returning avoids reading error from a null rspObj.
			return;
		}
		
		if(rspObj.error == 0){
			//执行successEvent
			GetVoicePwdEvent event = new GetVoicePwdEvent(rspObj);
			eventshandler.setActionEvent(event);
			eventshandler.eventHandler();
		}else{
			//请求返回异常
			//执行errorEvent
			handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
		}
	}

}
