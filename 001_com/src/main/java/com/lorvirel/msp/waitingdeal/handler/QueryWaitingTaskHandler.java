/*
 * Parses a task-list reply into a list of MspTask via QueryWaitingTaskRsp, then checks that
 * parser's error code. A zero code dispatches a WaitingTaskEvent with the list and message to the
 * events handler. Any other code goes to the inherited error handling instead.
 */
package com.lorvirel.msp.waitingdeal.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.mobilesign.entity.MspTask;
import com.lorvirel.msp.waitingdeal.event.WaitingTaskEvent;
import com.lorvirel.msp.waitingdeal.parse.QueryWaitingTaskRsp;

import java.util.List;

public class QueryWaitingTaskHandler extends BaseHandler{

	@Override
	public void handleContent(String content,EventsHandler eventsHandler) {
		QueryWaitingTaskRsp rsp = new QueryWaitingTaskRsp();
		List<MspTask> list = rsp.parseJson(content);
		if(rsp.error == 0){
			//消息没有错误
			WaitingTaskEvent event = new WaitingTaskEvent(list,rsp.message);
			eventsHandler.eventHandler(event);
		}else{
			handlerErrorEvent(eventsHandler,rsp.error,rsp.errorMsg);
		}
		
	}

}
