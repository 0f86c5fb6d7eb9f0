/*
 * Turns the server's reply to a plan-email request into an event. The raw JSON is logged and
 * parsed into a SendPlanEmailRspInfo. An error code of 0 sends a SendPlanEmailEvent to the
 * listeners; any other code, with the server's message, goes to the inherited error path.
 */
package com.lorvirel.msp.prospectus.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.event.SendPlanEmailEvent;

public class SendPlanEmailHandler extends BaseHandler {

    @Override
    public void handleContent(String jsonRsp, EventsHandler eventsHandler) {
        LorviRelLog.logInfoByClass("SendPlanEmailHandler", " 响应为：" + jsonRsp);

        com.lorvirel.msp.prospectus.parse.SendPlanEmailRspInfo message = new com.lorvirel.msp.prospectus.parse.SendPlanEmailRspInfo();
        // The parsed object is taken from parseJson's return value, not from the instance it was
        // called on.
        message = message.parseJson(jsonRsp);
        if(message.error == 0){
            SendPlanEmailEvent event = new SendPlanEmailEvent(message);
            eventsHandler.eventHandler(event);
        }else{
            handlerErrorEvent(eventsHandler, message.error, message.message);
        }
    }
}
