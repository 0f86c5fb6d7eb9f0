/*
 * Reads a getOccupationList reply and builds one DataType per list.occupationList item from
 * occupationCode and occupationDesc. This happens only after the inherited header parse, when type
 * and method match, error is 0 and flag is "Y".
 */
package com.lorvirel.msp.main.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetOccupationListRspinfo extends JsonRspInfo {
    public static final String TYPE_VALUE = "C";
 	public static final String METHOD_VALUE = "getOccupationList";
 	 
	  /**
	   * Null when list or occupationList is missing or the array is empty.
	   */
	  public List<DataType> dataTypeList = null;	
	
	public static GetOccupationListRspinfo parseJson(String content){
	    GetOccupationListRspinfo rspInfo = new GetOccupationListRspinfo();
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
							
							//如果存在职业集合数据
							if(listJsonObject!=null && listJsonObject.has("occupationList")) {
								
								//获取职业集合数据
								JSONArray occuClassJsonArray = listJsonObject.getJSONArray("occupationList");
								
								// A zero-length array skips list creation, so the field stays null
								// rather than empty.
								if(occuClassJsonArray!=null && occuClassJsonArray.length()>0){
								//创建对象集合，解析职业集合数据
								rspInfo.dataTypeList = new ArrayList<DataType>();
								for(int i = 0;i<occuClassJsonArray.length();i++){
									// Both fields come from the same element, looked up twice with
									// getJSONObject(i).
									DataType dataType = new DataType(occuClassJsonArray.getJSONObject(i).getString("occupationCode"), occuClassJsonArray.getJSONObject(i).getString("occupationDesc"));
									rspInfo.dataTypeList.add(dataType);
								}
								}
							}
						}
				
				}

			}
		
		}catch (Exception e) {
			// A failure is printed and swallowed; the response is still returned with any entries
			// read before it.
			e.printStackTrace();
		}
		return rspInfo;		  
	
	}
}
