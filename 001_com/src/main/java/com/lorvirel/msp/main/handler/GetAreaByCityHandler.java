/*
 * Turns the raw area-by-city response into a GetAreaByCityEvent and hands it on by setting it on
 * the EventsHandler and then calling eventHandler. Null or unparseable content still yields that
 * event type, with isSccuess false and a null list and message; a nonzero error code goes to
 * BaseHandler's handlerErrorEvent instead.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetAreaByCityEvent;
import com.lorvirel.msp.main.parse.GetAreaByCityRspinfo;

/**
 * 根据城市获取区域的响应信息
 */
public class GetAreaByCityHandler extends BaseHandler {
    @Override
    public void handleContent(String content, EventsHandler eventsHandler) {
        LorviRelLog.logInfoByClass("GetAreaByCityHandler", "响应为：" + content);
        GetAreaByCityRspinfo rspObj = null;
        if (null != content) {
            rspObj = GetAreaByCityRspinfo.parseJson(content);
        }
        // Unlike the home and contacts variants, a parse failure here is sent as an ordinary
        // failed event rather than through handlerErrorEvent.
        if (null == rspObj) {
            eventsHandler.setActionEvent(new GetAreaByCityEvent(false, null, null));
            eventsHandler.eventHandler();
            return;
        }
        // Error code 0 alone does not mean the lookup worked: the body's isSccuess flag is
        // forwarded as is for the listener to check.
        if (0 == rspObj.error) {
            GetAreaByCityEvent getAreaByCityEvent = new GetAreaByCityEvent(rspObj.isSccuess, rspObj.dataTypeList, rspObj.message);
            eventsHandler.setActionEvent(getAreaByCityEvent);
            eventsHandler.eventHandler();
        } else {
            handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
        }
    }
}
