/*
 * Success event with code 5003 for the base-type lookup. Only map and datamapMap are filled by
 * constructors; id, name and dataType stay null unless assigned afterwards.
 */
package com.lorvirel.msp.main.event;

import com.lorvirel.msp.login.entity.DataType;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**（5003）*/
public class GetBaseTypeSuccessEvent extends BaseInterfaceEvent {
	/**
	 * GetBaseTypeHandler fills this with lists of DataType keyed by string, taken from the parsed
	 * datamap.
	 */
	public HashMap<String, List<DataType>> map;
	/**
	 * Holds raw key/value maps keyed by string, filled from the parsed datamapMap beside map.
	 */
	public HashMap<String, Map<String,Object>> datamapMap;
	public String id;
	public String name;
	public DataType dataType;

	public HashMap<String, List<DataType>> getMap() {
		return map;
	}
	
	/**
	 * Leaves every payload field null, so callers must fill them through the setters or the public
	 * fields.
	 */
	public GetBaseTypeSuccessEvent(){
		super(CLIENT_EVENT_GET_BASE_TYPE_SUCCESS);
	}

	public GetBaseTypeSuccessEvent(HashMap<String, List<DataType>> map) {
		super(CLIENT_EVENT_GET_BASE_TYPE_SUCCESS);
		this.map = map;
	}

	public GetBaseTypeSuccessEvent(HashMap<String, List<DataType>> map, HashMap<String, Map<String, Object>> datamapMap) {
		super(CLIENT_EVENT_GET_BASE_TYPE_SUCCESS);
		this.map = map;
		this.datamapMap = datamapMap;
	}

	public void setMap(HashMap<String, List<DataType>> map) {
		this.map = map;
	}

	public HashMap<String, Map<String, Object>> getDatamapMap() {
		return datamapMap;
	}

	public void setDatamapMap(HashMap<String, Map<String, Object>> datamapMap) {
		this.datamapMap = datamapMap;
	}

	public DataType getDataType() {
		return dataType;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}
}
