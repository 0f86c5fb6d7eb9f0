/*
 * Maps a system date-time response onto one of three outcomes on the EventsHandler. With error
 * zero, the flag field decides: "Y" gives a GetSysDateSuccessEvent carrying the parsed object, and
 * anything else gives a GetSysDateFailEvent with the message. A non-zero error, or a null or
 * unparsable body, becomes an ErrorEvent built here directly rather than through
 * handlerErrorEvent.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.GetSysDateFailEvent;
import com.lorvirel.msp.mobilesign.event.GetSysDateSuccessEvent;
import com.lorvirel.msp.mobilesign.parse.GetSysDateRsp;

/**
 * 获取系统当前日期时间
 */
public class GetSysDateHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("GetSysDateHandler", "响应为："+content);
		
		GetSysDateRsp rspObj= null;
		if(content != null){
			rspObj = GetSysDateRsp.parseJson(content);
		}
		
		if(rspObj != null){
			// Inside this branch, "Y".equals(flag) never throws on null, so a missing, empty or
			// any non-"Y" flag lands in the fail branch.
			if(rspObj.error == 0){
				//业务成功
				if("Y".equals(rspObj.flag)){
					//执行successEvent
					GetSysDateSuccessEvent event = new GetSysDateSuccessEvent(rspObj);
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					//执行failEvent
					GetSysDateFailEvent getSysDateFailEvent = new GetSysDateFailEvent(rspObj.message);
					eventshandler.setActionEvent(getSysDateFailEvent);
					eventshandler.eventHandler();
				}
			}else{
				//请求返回异常
				//执行errorEvent
				ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
				// The server-error path takes its text from errorMsg, while the fail branch uses
				// message.
				eventshandler.setActionEvent(errorEvent);
				eventshandler.eventHandler();
			}
		}else{
			//系统碰到异常
			//执行errorEvent
			LorviRelLog.logInfoByClass("GetSysDateHandler", "执行了errorEvent");
			// Null content and a parse failure both end here, with code 2 and no text.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}

}
