/*
 * Parses a break-info reply into a map via QueryBreakInfoRsp, then checks that parser's error
 * code. A zero code dispatches a QueryBreakInfoEvent with the map and message. Any other code
 * sends the code and error message to the inherited error handling.
 */
package com.lorvirel.msp.waitingdeal.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.waitingdeal.event.QueryBreakInfoEvent;
import com.lorvirel.msp.waitingdeal.parse.QueryBreakInfoRsp;

import java.util.Map;

public class QueryBreakInfoHandler extends BaseHandler{

	@Override
	public void handleContent(String content,EventsHandler eventsHandler) {
		QueryBreakInfoRsp rsp = new QueryBreakInfoRsp();
		Map<String,Object> list = rsp.parseJson(content);
		if(rsp.error == 0){
			//消息没有错误
			QueryBreakInfoEvent event = new QueryBreakInfoEvent(list,rsp.message);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler,rsp.error,rsp.errorMsg);
		}
		
	}

}
