/*
 * Maps the own-check response onto a success, fail or error event on the EventsHandler. With error
 * zero, a flag of "Y" yields an OwnCheckSuccessEvent carrying five fields of the parsed object,
 * and any other flag yields an OwnCheckFailEvent with the message. A non-zero error, and a null or
 * unparsable body, both become an ErrorEvent created here directly.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.OwnCheckFailEvent;
import com.lorvirel.msp.mobilesign.event.OwnCheckSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.OwnCheckRspinfo;

public class OwnCheckHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("OwnCheckHandler", "响应为："+content);
		
		OwnCheckRspinfo rspObj= null;
		if(content != null){
			rspObj = OwnCheckRspinfo.parseJson(content);
		}
		
		if(rspObj != null){
			// Inside this branch, a null or non-"Y" flag goes to the fail branch, because
			// "Y".equals(flag) is null-safe.
			if(rspObj.error == 0){
				//业务成功
				if("Y".equals(rspObj.flag)){
					//执行successEvent
					OwnCheckSuccessEvent event = new OwnCheckSuccessEvent(rspObj.errorFlag, rspObj.uploadFlag, rspObj.isHighLightApply, rspObj.hasPayed, rspObj.isUndwrtPass);
					// The five values are passed positionally in the order errorFlag, uploadFlag,
					// isHighLightApply, hasPayed, isUndwrtPass. Reordering them would swap fields
					// silently wherever their types match.
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					//执行failEvent
					OwnCheckFailEvent failEvent = new OwnCheckFailEvent(rspObj.message);
					eventshandler.setActionEvent(failEvent);
					eventshandler.eventHandler();
				}
			}else{
				//请求返回异常
				//执行errorEvent
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
				// This path uses errorMsg as the text, while the fail branch uses message.
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
		}else{
			//系统碰到异常
			//执行errorEvent
			LorviRelLog.logInfoByClass("OwnCheckHandler", "执行了errorEvent");
			// Code 2 with no text covers both null content and a parse failure.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}

}
