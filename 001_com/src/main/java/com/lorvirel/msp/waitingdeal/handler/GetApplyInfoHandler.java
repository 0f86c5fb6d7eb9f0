/*
 * Parses a get-apply-info reply with GetApplyInfoRsp, then reads the error code from that same
 * parser object. A zero code dispatches a GetApplyInfoEvent with the parsed DTO and message. Any
 * other code goes to the inherited error handling.
 */
package com.lorvirel.msp.waitingdeal.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.waitingdeal.event.GetApplyInfoEvent;
import com.lorvirel.msp.waitingdeal.parse.GetApplyInfoRsp;

public class GetApplyInfoHandler extends BaseHandler{

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		GetApplyInfoRsp rsp = new GetApplyInfoRsp();
		ApplyInfoDTO appInfoDTO = rsp.parseJson(content);
		if(rsp.error == 0){
			//消息没有错误
			GetApplyInfoEvent event = new GetApplyInfoEvent(appInfoDTO,rsp.message);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler,rsp.error,rsp.errorMsg);
		}
		
	}

}
