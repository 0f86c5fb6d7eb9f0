/*
 * Turns the server's reply to an update check into one event and fires it through the given events
 * handler. The content is parsed into a response object. A null content or null parse result gives
 * an error event with code 1. A nonzero error code gives an error event with the server's code and
 * message. An error of 0 splits on the flag into a success event carrying the server version or a
 * fail event carrying the message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.ErrorEvent;
import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.RequireUpdateFailEvent;
import com.lorvirel.msp.main.event.RequireUpdateSuccessEvent;
import com.lorvirel.msp.main.parse.RequireUpdateRspinfo;

public class RequireUpdateHandler extends BaseHandler{
    @Override
    public void handleContent(String content, EventsHandler eventshandler){
        LorviRelLog.logInfoByClass("LoginHandler", "响应为："+content);
        RequireUpdateRspinfo rspObj = null;
        if(content!=null){
            // parseJson runs only for non-null content; otherwise rspObj stays null and the
            // generic error branch below is taken.
            rspObj = RequireUpdateRspinfo.parseJson(content);
        }

        if(rspObj !=null){
            if(rspObj.error==0){
                // Only the exact string "Y" counts as success; a null flag, "y" or any other value
                // takes the fail branch. Putting the constant first keeps a null flag from
                // throwing.
                if("Y".equals(rspObj.flag)){
                    RequireUpdateSuccessEvent successEvent = new RequireUpdateSuccessEvent(rspObj.serverVersion);
                    // eventHandler() takes no argument, so the event must be handed over through
                    // setActionEvent before it is called; every branch keeps that order.
                    eventshandler.setActionEvent(successEvent);
                    eventshandler.eventHandler();
                }else{
                    RequireUpdateFailEvent requireUpdateFailEvent = new RequireUpdateFailEvent(rspObj.message);
                    eventshandler.setActionEvent(requireUpdateFailEvent);
                    eventshandler.eventHandler();
                }
            }else{
                ErrorEvent errorEvent = new ErrorEvent(rspObj.error, rspObj.errorMsg);
                eventshandler.setActionEvent(errorEvent);
                eventshandler.eventHandler();
            }
        }else{
            LorviRelLog.logErrorByClass("LoginHandler", "执行了errorEvent");
            // With no parsed response there is no server code or message, so a fixed code 1 with a
            // null message is reported.
            ErrorEvent errorEvent = new ErrorEvent(1, null);
            eventshandler.setActionEvent(errorEvent);
            eventshandler.eventHandler();
        }
    }
}
