/*
 * Carries the occupation list result under code 5011: the success flag, DataType list and message
 * taken from the parsed response.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

public class GetOccupationListEvent extends BaseInterfaceEvent {
    /**
     * Only built from a parsed response; a parse failure goes through handlerErrorEvent instead.
     */
    public List<DataType> dataTypeList = null;
    public String message = null;
    public boolean isSccuess = false;

    public GetOccupationListEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
        super(GET_OCCUPATION_LIST);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
