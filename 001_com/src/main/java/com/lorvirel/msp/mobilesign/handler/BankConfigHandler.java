/*
 * Maps a bank-configuration response to a success event, a fail event, an ErrorEvent with the
 * response's code, or an ErrorEvent with code 2 when parsing produced nothing. The error code is
 * checked first, and the flag is consulted only when that code is 0.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.BankConfigFailEvent;
import com.lorvirel.msp.mobilesign.event.BankConfigSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.BankConfigRsp;

public class BankConfigHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("BankConfigHandler","响应为："+content);
		BankConfigRsp rspObj=null;
		if(content != null){
			rspObj = BankConfigRsp.parseJson(content);
		}
		if(rspObj!=null){
			if(rspObj.error==0){
				// Only the exact string "Y" counts as success; a null flag is handled without an
				// exception and produces BankConfigFailEvent with the response's message.
				if("Y".equals(rspObj.flag)){
					BankConfigSuccessEvent event = new BankConfigSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					BankConfigFailEvent bankConfigFailEvent = new BankConfigFailEvent(rspObj.message);
					eventshandler.setActionEvent(bankConfigFailEvent);
					eventshandler.eventHandler();
				}
			}else{
				// A nonzero error is reported with errorMsg, so the message field is not used on
				// this path.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error,rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
			
		}else{
			LorviRelLog.logInfoByClass("AuthorizeAccountHandler","执行了errorEvent");
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
		
	}

}
