package com.lorvirel.msp.mobilesign.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

public class GetCountryListEvent extends MobileSignEvent{

	public String message = null;
	public boolean isSccuess = false;
	public List<DataType> countryList;
	/**
	 * Arguments come in the order flag, list, message. Event code GET_COUNTRY_LIST.
	 */
	public GetCountryListEvent(boolean isSccuess, List<DataType> countryList, String message) {
		super(GET_COUNTRY_LIST);
		this.isSccuess = isSccuess;
		this.countryList=countryList;
		this.message = message;
	}
}
