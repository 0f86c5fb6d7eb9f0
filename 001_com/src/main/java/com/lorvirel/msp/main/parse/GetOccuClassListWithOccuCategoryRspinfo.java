/*
 * Reads a getOccuClassListWithOccuCategory reply and builds one DataType per list.occuClassList
 * item from its value and label fields. The inherited parseCommonPropertyReturnParam supplies the
 * header. Items are read only when type and method match, error is 0 and flag is "Y".
 */
package com.lorvirel.msp.main.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOccuClassListWithOccuCategoryRspinfo extends JsonRspInfo {
    public static final String TYPE_VALUE = "C";
 	public static final String METHOD_VALUE = "getOccuClassListWithOccuCategory";
 	
 	/**
 	 * Stays null when occuClassList is absent or empty, so an empty array leaves it null rather
 	 * than an empty list.
 	 */
 	public List<DataType> dataTypeList = null;	

	public static GetOccuClassListWithOccuCategoryRspinfo parseJson(String content){
	    GetOccuClassListWithOccuCategoryRspinfo rspInfo = new GetOccuClassListWithOccuCategoryRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		
		try {
			LorviRelLog.logInfo(content);
			
			if(!checkType(rspInfo.type,TYPE_VALUE)||!checkMethod(rspInfo.method,METHOD_VALUE)){
				return rspInfo;
				
			}
			
			if (rspInfo.error == 0) {
				
				if ("Y".equals(rspInfo.flag)) {
					//判断list对象不为Null,则开始解析json数据
					if(param_obj.has("list") && !param_obj.isNull("list")){
						
							//获取list数据
							JSONObject listJsonObject = param_obj.getJSONObject("list");
							
							//如果存在职业类别集合数据
							if(listJsonObject!=null && listJsonObject.has("occuClassList")) {
								
								//获取职业类别集合数据
								JSONArray occuClassJsonArray = listJsonObject.getJSONArray("occuClassList");
								
								// A zero-length array skips list creation, unlike the city and
								// area parsers, which store an empty list.
								if(occuClassJsonArray!=null && occuClassJsonArray.length()>0){
								//创建对象集合，解析职业类别集合数据
								rspInfo.dataTypeList = new ArrayList<DataType>();
								for(int i = 0;i<occuClassJsonArray.length();i++){
									// getString throws when an item lacks value or label; the
									// exception is printed, and the items already added stay.
									DataType dataType = new DataType(occuClassJsonArray.getJSONObject(i).getString("value"), occuClassJsonArray.getJSONObject(i).getString("label"));
									rspInfo.dataTypeList.add(dataType);
								}
								}
							}
						}
				
				}

			}
		
		}catch (Exception e) {
			e.printStackTrace();
		}
		return rspInfo;		  
	
	}
}
