/*
 * Maps a bank-channel response to one of four events: a success event carrying the parsed
 * BankChannelRsp, a fail event carrying its message, an ErrorEvent with the response's error code,
 * or an ErrorEvent with code 2 when nothing was parsed. Each branch builds its event directly,
 * sets it and then calls eventHandler().
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.BankChannelFailEvent;
import com.lorvirel.msp.mobilesign.event.BankChannelSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.BankChannelRsp;

public class BankChannelHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {
		LorviRelLog.logInfoByClass("BankChannelHandler","响应为："+content);
		BankChannelRsp rspObj=null;
		if(content != null){
			rspObj = BankChannelRsp.parseJson(content);
		}
		if(rspObj!=null){
			if(rspObj.error==0){
				// Comparing from the literal avoids a null dereference, so a flag of null or "N"
				// both lead to BankChannelFailEvent and only exactly "Y" succeeds.
				if("Y".equals(rspObj.flag)){
					BankChannelSuccessEvent event = new BankChannelSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					BankChannelFailEvent bankChannelFailEvent = new BankChannelFailEvent(rspObj.message);
					eventshandler.setActionEvent(bankChannelFailEvent);
					eventshandler.eventHandler();
				}
			}else{
				// This branch reads errorMsg, not the message field that the fail branch uses.
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error,rspObj.errorMsg);
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
			
		}else{
			LorviRelLog.logInfoByClass("RealTransferStatuHandler","执行了errorEvent");
			ErrorEvent errorEvent = new ErrorEvent(2,null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
		
	}

}
