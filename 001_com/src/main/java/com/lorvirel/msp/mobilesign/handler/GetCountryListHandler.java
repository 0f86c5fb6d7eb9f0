/*
 * Parses a country-list response and publishes a GetCountryListEvent with the success flag, the
 * list of countries and the message when the error is 0; otherwise it reports the server's code
 * and message.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetCountryListEvent;
import com.lorvirel.msp.mobilesign.parse.GetCountryListRsp;

public class GetCountryListHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		LorviRelLog.logError("GetCountryListHandler 响应为："+content);
		GetCountryListRsp rspObj=null;
		if(content != null){
			rspObj = GetCountryListRsp.parseJson(content);
		}
		if(rspObj == null){
			// A parse failure is logged separately before the code-2 error, which sets it apart
			// from a server-reported error in the log.
			LorviRelLog.logError("GetCountryListHandler response could not be parsed");
			handlerErrorEvent(eventsHandler, 2, null);
			return;
		}
		if(rspObj.error==0){
			// Only these three fields go into the event, not the parsed response object.
			GetCountryListEvent event = new GetCountryListEvent(rspObj.isSccuess,rspObj.countryList,rspObj.message);
			eventsHandler.setActionEvent(event);
			eventsHandler.eventHandler();
		}else{
			handlerErrorEvent(eventsHandler,rspObj.error,rspObj.message);
		}
	}

}
