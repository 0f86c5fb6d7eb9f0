/*
 * Parses a bank-information check response and passes the whole CheckBankInfoRspinfo on in a
 * CheckBankInfoEvent when the error is 0; otherwise it reports an error through handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.CheckBankInfoEvent;
import com.lorvirel.msp.mobilesign.parse.CheckBankInfoRspinfo;

public class CheckBankInfoHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		// The raw content is logged before the null check, so it runs even when no response text
		// arrived.
		LorviRelLog.logError(content);
		CheckBankInfoRspinfo rspObj=null;
		if(content != null){
			rspObj = CheckBankInfoRspinfo.parseJson(content);
		}
		// A null parse result is reported as code 2 with no message.
		if(rspObj!=null){
			// The success event gets the full parsed object, so its receiver reads whichever
			// fields it needs rather than a chosen subset.
			if(rspObj.error==0){
				CheckBankInfoEvent event = new CheckBankInfoEvent(rspObj);
				eventsHandler.setActionEvent(event);
				eventsHandler.eventHandler();
			}else{
				handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
			}
			
		} else {
			handlerErrorEvent(eventsHandler, 2, null);
		}
	}

}
