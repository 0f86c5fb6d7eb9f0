/*
 * Contacts variant of the city-by-province result under code 5016, holding the success flag,
 * DataType list and message exactly as the handler passes them.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 联系人根据省份获取城市的相应事件（5016）
 */
public class GetContactsCityByProvinceEvent extends BaseInterfaceEvent {
	/**
	 * Filled from the same parsed response class that the general and home city events use.
	 */
	public List<DataType> dataTypeList = null;
	public String message = null;
	public boolean isSccuess = false;

	public GetContactsCityByProvinceEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
		super(BaseInterfaceEvent.GET_CONTACTS_CITY_BY_PROVINCE);
		this.dataTypeList = dataTypeList;
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
