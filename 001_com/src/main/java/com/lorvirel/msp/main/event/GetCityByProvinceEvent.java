/*
 * Carries the result of a city-by-province lookup under code 5008: the body's success flag, the
 * DataType list and the message, each stored as given.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 根据省份获取城市的相应事件（5008）
 */
public class GetCityByProvinceEvent extends BaseInterfaceEvent {
    /**
     * Its handler reports unparseable content through handlerErrorEvent, so this event is only
     * built from a parsed response.
     */
    public List<DataType> dataTypeList = null;
    public String message = null;
    public boolean isSccuess = false;

    public GetCityByProvinceEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
        super(BaseInterfaceEvent.GET_CITY_BY_PROVINCE);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
