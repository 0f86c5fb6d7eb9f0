/*
 * Carries the result of an area-by-city lookup under code 5009: a success flag, the parsed
 * DataType list and the server message, all public fields set once in the constructor.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 根据城市获取区域的相应事件（5009）
 */
public class GetAreaByCityEvent extends BaseInterfaceEvent {
    /**
     * GetAreaByCityHandler builds this event with a null list and message when the response cannot
     * be parsed.
     */
    public List<DataType> dataTypeList = null;
    public String message = null;
    public boolean isSccuess = false;

    public GetAreaByCityEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
        super(GET_AREA_BY_CITY);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
