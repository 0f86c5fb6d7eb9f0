/*
 * Carries the occupations found for an occupation class under code 5012, with the body's success
 * flag, DataType list and message.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

public class GetOccupationListWithOccuClassEvent extends BaseInterfaceEvent {
	/**
	 * Only built from a parsed response; a parse failure goes through handlerErrorEvent instead.
	 */
	public List<DataType> dataTypeList = null;
	public String message = null;
	public boolean isSccuess = false;

	public GetOccupationListWithOccuClassEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
		super(GET_OCCUPATIONLIST_WITH_OCCUCLASS);
        this.dataTypeList = dataTypeList;
        this.message = message;
        this.isSccuess = isSccuess;
    }
}
