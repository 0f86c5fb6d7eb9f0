/*
 * Turns the city-by-province response into a GetCityByProvinceEvent and passes it on by setting it
 * and calling eventHandler. Null or unparseable content goes to handlerErrorEvent with code 2 and
 * no message; a nonzero error code goes there with the server's code and message.
 */
package com.lorvirel.msp.main.handler;

import com.lorvirel.msp.common.event.EventsHandler;
import com.lorvirel.msp.common.handler.BaseHandler;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.main.event.GetCityByProvinceEvent;
import com.lorvirel.msp.main.parse.GetCityByProvinceRspinfo;

public class GetCityByProvinceHandler extends BaseHandler {
    @Override
    public void handleContent(String content, EventsHandler eventsHandler) {
        LorviRelLog.logInfoByClass("GetCityByProvinceHandler", "响应为：" + content);
        GetCityByProvinceRspinfo rspObj = null;
        if (null != content) {
            rspObj = GetCityByProvinceRspinfo.parseJson(content);
        }
        // Returning here keeps the rspObj.error read below from running on a null object.
        if (rspObj == null) {
            handlerErrorEvent(eventsHandler, 2, null);
            return;
        }
        // Error 0 forwards the body's own isSccuess, so a listener may still get a false flag
        // here.
        if (0 == rspObj.error) {
            GetCityByProvinceEvent getCityByProvinceEvent = new GetCityByProvinceEvent(rspObj.isSccuess, rspObj.dataTypeList, rspObj.message);
            eventsHandler.setActionEvent(getCityByProvinceEvent);
            eventsHandler.eventHandler();
        } else {
            handlerErrorEvent(eventsHandler, rspObj.error, rspObj.message);
        }
    }
}
