/*
 * Turns the occupation list response into a GetOccupationListEvent and dispatches it by setting it
 * and calling eventHandler. Parse failure reports code 2 through handlerErrorEvent; a nonzero
 * error forwards the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.main.event.GetOccupationListEvent;
import com.lorvirel.msp.main.parse.GetOccupationListRspinfo;

/**
 * 获取职业列表的响应信息
 */
public class GetOccupationListHandler extends BaseHandler {
    @Override
    public void handleContent(String content, EventsHandler eventsHandler) {
        GetOccupationListRspinfo rspObj = null;
        if (null != content) {
            rspObj = GetOccupationListRspinfo.parseJson(content);
        }
        // Returning here keeps the rspObj.error read below from running on a null object.
        if (null == rspObj) {
            handlerErrorEvent(eventsHandler, 2, null);
            return;
        }
        if (0 == rspObj.error) {
            GetOccupationListEvent evnet = new GetOccupationListEvent(rspObj.isSccuess, rspObj.dataTypeList, rspObj.message);
            eventsHandler.setActionEvent(evnet);
            eventsHandler.eventHandler();
        } else {
            handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
        }
    }
}
