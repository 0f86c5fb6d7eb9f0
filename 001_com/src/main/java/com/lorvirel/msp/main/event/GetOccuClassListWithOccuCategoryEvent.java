/*
 * Carries the occupation classes found for an occupation category under code 5010, with the
 * success flag, DataType list and message from the response.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

public class GetOccuClassListWithOccuCategoryEvent extends BaseInterfaceEvent {
    /**
     * Null together with message when its handler could not parse the response, with isSccuess
     * false.
     */
    public List<DataType> dataTypeList = null;
    public String message = null;
    public boolean isSccuess = false;

    public GetOccuClassListWithOccuCategoryEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
        super(BaseInterfaceEvent.GET_OCCUCLASS_LIST_WITH_OCCUCATEGORY);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
