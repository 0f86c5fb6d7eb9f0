/*
 * Turns the occupation-class response into a GetOccuClassListWithOccuCategoryEvent set on the
 * EventsHandler and then dispatched through eventHandler. Null or unparseable content yields that
 * same event with isSccuess false and null list and message, while a nonzero error code goes to
 * handlerErrorEvent with the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.main.event.GetOccuClassListWithOccuCategoryEvent;
import com.lorvirel.msp.main.parse.GetOccuClassListWithOccuCategoryRspinfo;

/**
 * 根据职业类别获取职业大分类的响应信息
 */
public class GetOccuClassListWithOccuCategoryHandler extends BaseHandler {
    @Override
    public void handleContent(String content, EventsHandler eventsHandler) {
        GetOccuClassListWithOccuCategoryRspinfo rspObj = null;
        if (null != content) {
            rspObj = GetOccuClassListWithOccuCategoryRspinfo.parseJson(content);
        }
        // A parse failure becomes an ordinary failed event rather than going through
        // handlerErrorEvent.
        if (null == rspObj) {
            eventsHandler.setActionEvent(new GetOccuClassListWithOccuCategoryEvent(false, null, null));
            eventsHandler.eventHandler();
            return;
        }
        // Error 0 forwards the body's isSccuess unchanged, so it can still be false.
        if (0 == rspObj.error) {
            GetOccuClassListWithOccuCategoryEvent evnet = new GetOccuClassListWithOccuCategoryEvent(rspObj.isSccuess, rspObj.dataTypeList, rspObj.message);
            eventsHandler.setActionEvent(evnet);
            eventsHandler.eventHandler();
        } else {
            handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
        }
    }
}
