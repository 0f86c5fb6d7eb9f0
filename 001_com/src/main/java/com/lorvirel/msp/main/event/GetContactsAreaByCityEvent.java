/*
 * Contacts variant of the area-by-city result, code 5018, so a listener can tell it from the home
 * and general area lookups.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 联系人获取区域的相应事件（5018）
 */
public class GetContactsAreaByCityEvent extends BaseInterfaceEvent {
    /**
     * Filled from the same parsed response class as the general and home area events.
     */
    public List<DataType> dataTypeList = null;
    public String message = null;
    public boolean isSccuess = false;

    public GetContactsAreaByCityEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
        super(GET_CONTACTS_AREA_BY_CITY);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
