/*
 * Home variant of the city-by-province result, code 5015, holding the success flag, DataType list
 * and message as passed by its handler.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 家庭根据省份获取城市的相应事件（5015）
 */
public class GetHomeCityByProvinceEvent extends BaseInterfaceEvent {
	/**
	 * Only built from a parsed response; a parse failure goes through handlerErrorEvent.
	 */
	public List<DataType> dataTypeList = null;
	public String message = null;
	public boolean isSccuess = false;

	public GetHomeCityByProvinceEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
		super(BaseInterfaceEvent.GET_HOME_CITY_BY_PROVINCE);
		this.dataTypeList = dataTypeList;
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
