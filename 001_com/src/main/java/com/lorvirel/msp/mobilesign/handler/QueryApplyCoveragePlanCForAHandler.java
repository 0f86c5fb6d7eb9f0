/*
 * Maps the coverage-plan query response onto success, fail or error outcomes on the EventsHandler.
 * With error zero, a flag of "Y" dispatches a success event carrying only relateBarCode, and any
 * other flag dispatches a fail event with the message. A non-zero error goes through
 * handlerErrorEvent with the server's code and message. A null or unparsable body builds an
 * ErrorEvent with code 2 here directly.
 */
package com.lorvirel.msp.mobilesign.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.event.QueryApplyCoveragePlanCForAFailEvent;
import com.lorvirel.msp.mobilesign.event.QueryApplyCoveragePlanCForASuccessEvent;
import com.lorvirel.msp.mobilesign.parse.QueryApplyCoveragePlanCForARspinfo;

public class QueryApplyCoveragePlanCForAHandler extends BaseHandler {

	@Override
	public void handleContent(String content, EventsHandler eventshandler) {

		LorviRelLog.logInfoByClass("QueryApplyCoveragePlanCForAHandler", "响应为："+content);
		
		QueryApplyCoveragePlanCForARspinfo rspObj= null;
		if(content != null){
			rspObj = QueryApplyCoveragePlanCForARspinfo.parseJson(content);
		}
		
		if(rspObj != null){
			// Inside this branch, "Y".equals(flag) is null-safe, so a missing or other flag value
			// reaches the fail branch rather than throwing.
			if(rspObj.error == 0){
				//业务成功
				if("Y".equals(rspObj.flag)){
					//执行successEvent
					QueryApplyCoveragePlanCForASuccessEvent event = new QueryApplyCoveragePlanCForASuccessEvent(rspObj.relateBarCode);
					// Only relateBarCode reaches the success event; the other parsed fields are
					// not passed on.
					eventshandler.setActionEvent(event);
					eventshandler.eventHandler();
				}else{
					//执行failEvent
					QueryApplyCoveragePlanCForAFailEvent failEvent = new QueryApplyCoveragePlanCForAFailEvent(rspObj.message);
					eventshandler.setActionEvent(failEvent);
					eventshandler.eventHandler();
				}
			}else{
				//请求返回异常
				//执行errorEvent
				handlerErrorEvent(eventshandler, rspObj.error, rspObj.message);
			}
		}else{
			//系统碰到异常
			//执行errorEvent
			LorviRelLog.logErrorByClass("QueryApplyCoveragePlanCForAHandler", "执行了errorEvent");
			// This branch logs through logErrorByClass first, then dispatches an ErrorEvent with
			// code 2 and no text for both null content and a parse failure.
			ErrorEvent errorEvent = new ErrorEvent(2, null);
			eventshandler.setActionEvent(errorEvent);
			eventshandler.eventHandler();
		}
	}

}
