/*
 * Home variant of the area-by-city result, code 5017, keeping its success flag, DataType list and
 * message apart from the contacts lookup.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.List;

/**
 * 家庭获取区域的相应事件（5017）
 */
public class GetHomeAreaByCityEvent extends BaseInterfaceEvent {
	/**
	 * Only built from a parsed response; a parse failure goes through handlerErrorEvent.
	 */
	public List<DataType> dataTypeList = null;
	public String message = null;
	public boolean isSccuess = false;

	public GetHomeAreaByCityEvent(boolean isSccuess, List<DataType> dataTypeList, String message) {
		super(BaseInterfaceEvent.GET_HOME_AREA_BY_CITY);
		this.dataTypeList = dataTypeList;
		this.message = message;
		this.isSccuess = isSccuess;
	}
}
