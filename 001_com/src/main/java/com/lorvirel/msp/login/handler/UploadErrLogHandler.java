/*
 * Parses an upload-error-log response. On a zero error code it reports the success flag and file
 * name through an UploadErrLogEvent; a nonzero code goes to handlerErrorEvent with errorMsg.
 * Unlike the other login handlers shown, a null response or parse result dispatches nothing and
 * simply returns.
 */
package com.lorvirel.msp.login.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.event.UploadErrLogEvent;
import com.lorvirel.msp.login.parse.UploadErrLogRsp;

public class UploadErrLogHandler extends BaseHandler {
	
	@Override
	public void handleContent(String response, EventsHandler eventsHandler) {
		
		LorviRelLog.logError(response);
		
		UploadErrLogRsp rspObj = null;
		
		if(response != null){
			// parseJson is called on an instance here and its return value replaces that instance,
			// so a null return leads to the early exit below.
			rspObj = new UploadErrLogRsp();
			rspObj = rspObj.parseJson(response);
		}
		
		if(rspObj == null){
			return;
		}
		
		if(rspObj.error == 0){
			UploadErrLogEvent event = new UploadErrLogEvent(rspObj.isSccuess, rspObj.fileName);
			eventsHandler.setActionEvent(event);
			// Unlike the other handlers, this call also hands the event to eventHandler as an
			// argument, after first setting it as the action event.
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler, rspObj.error, rspObj.errorMsg);
		}
	}

}
