/*
 * Parses the response to an application-PDF download and publishes a DownloadApplyPdfEvent with
 * the success flag, the file content as a Base64 string and the message, or reports an error.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.DownloadApplyPdfEvent;
import com.lorvirel.msp.mobilesign.parse.DownloadApplyPdfRspinfo;

public class DownloadApplyPdfHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("DownloadApplyPdfHandler 响应为："+content);
		DownloadApplyPdfRspinfo rspObj=null;
		if(content != null){
			rspObj = DownloadApplyPdfRspinfo.parseJson(content);
		}
		// An early return keeps the success branch free of null checks; null content also ends up
		// here, as code 2 with no message.
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if(rspObj.error==0){
			// The file data is passed on as received, still encoded, and it is not decoded in this
			// handler.
			DownloadApplyPdfEvent event = new DownloadApplyPdfEvent(rspObj.isSccuess,rspObj.fileBASE64String,rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
	}

}
