/*
 * Turns the response text of a salesman-report request into one outcome on the supplied
 * EventsHandler: a parse failure, a success event or a server-reported error.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.AddSalesmanReportEvent;
import com.lorvirel.msp.mobilesign.parse.AddSalesmanReportRspinfo;

public class AddSalesmanReportHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logInfoByClass("AddSalesmanReportHandler","响应为："+content);
		AddSalesmanReportRspinfo rspObj=null;
		// Null content skips parsing, so rspObj stays null and takes the code-2 branch below.
		if(content != null){
			rspObj = AddSalesmanReportRspinfo.parseJson(content);
		}
		if(rspObj == null){
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		// Only an error of 0 builds the event, and it copies just isSccuess and message; any other
		// value, say 5, is passed to handlerErrorEvent together with the response's message.
		if(rspObj.error==0){
			AddSalesmanReportEvent event = new AddSalesmanReportEvent(rspObj.isSccuess,rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
		
	}

}
