/*
 * Turns a getCityByProvince JSON reply into DataType entries built from each list.cityList item's
 * cityCode and cityName. The inherited header parse runs first, and entries are read only when
 * type and method match, error is 0 and flag is "Y".
 */
package com.lorvirel.msp.main.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCityByProvinceRspinfo extends JsonRspInfo {
	
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getCityByProvince";
	
	
	  /**
	   * Null when list or list.cityList is absent or JSON null; an empty cityList gives an empty,
	   * non-null list.
	   */
	  public List<DataType> dataTypeList = null;

	  
	  public static GetCityByProvinceRspinfo parseJson(String content){
	  GetCityByProvinceRspinfo rspInfo = new GetCityByProvinceRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try {
			LorviRelLog.logInfo(content);
			
			if(!checkType(rspInfo.type,TYPE_VALUE)||!checkMethod(rspInfo.method,METHOD_VALUE)){
				// A mismatch returns without the list and without changing error.
				return rspInfo;
			}
			
			if (rspInfo.error == 0) {
				
				if ("Y".equals(rspInfo.flag)) {
					//判断list对象不为Null,则开始解析json数据
					if(param_obj.has("list") && !param_obj.isNull("list")){
						
							//获取list数据
							JSONObject cityList = param_obj.getJSONObject("list");
							
							//如果存在城市集合数据并且不为空
							if(cityList.has("cityList") && !cityList.isNull("cityList")) {
								
								//获取城市集合数据
								JSONArray cityJsonArray = cityList.getJSONArray("cityList");
								
								//创建对象集合，解析城市集合数据
								rspInfo.dataTypeList = new ArrayList<DataType>();
								for(int i = 0;i<cityJsonArray.length();i++){
									JSONObject city = cityJsonArray.getJSONObject(i);
									DataType dataType = new DataType(city.getString("cityCode"), city.getString("cityName"));
									rspInfo.dataTypeList.add(dataType);
								}
							}
						}
				
				}

			}
		
		}catch (Exception e) {
			// A failure is only printed, and cities parsed before the bad item stay in the list.
			e.printStackTrace();
		}
		return rspInfo;		  
	  }
}
