/*
 * Turns a cancel-apply reply into a CancelApplyEvent when the error code is zero; otherwise it
 * passes the code and message to the inherited error path.
 */
package com.lorvirel.msp.waitingdeal.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.waitingdeal.event.CancelApplyEvent;
import com.lorvirel.msp.waitingdeal.parse.CancelApplyRsp;

public class CancelApplyHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventsHandler) {
		CancelApplyRsp rsp = new CancelApplyRsp();
		// Error fields are read from the returned object, which replaces the blank instance.
		rsp = rsp.parseJson(content);
				if(rsp.error == 0){
					//消息没有错误
					CancelApplyEvent event = new CancelApplyEvent(rsp);
					eventsHandler.eventHandler(event);
				}else{
					handlerErrorEvent(eventsHandler,rsp.error,rsp.errorMsg);
				}
	}
	

}
