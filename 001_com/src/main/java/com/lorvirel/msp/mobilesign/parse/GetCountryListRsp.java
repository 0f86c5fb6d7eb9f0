/*
 * Parses a getCountryList reply into a list of DataType pairs, each holding a country code and a
 * name. After the common parse and a check for type "A" and the method, error is read again from
 * the param object. The list is built only when isSccuess is true and "list" is present and not
 * null. Any exception inside, including a null param object, sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetCountryListRsp extends JsonRspInfo {
	public static final String TYPE_VALUE = "A";
	public static final String METHOD_VALUE = "getCountryList";

	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	//返回查询所有国别数据对象
	public List<DataType> countryList;

	public static GetCountryListRsp parseJson(String content) {
		GetCountryListRsp rspInfo = new GetCountryListRsp();
		try {
			LorviRelLog.logInfo(content);
			JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method, METHOD_VALUE)) {
				// This replaces the inherited error with the param value. isSccuess below is still
				// the field the common parse set, so this assignment does not change it.
				rspInfo.error = param_obj.getInt("error");
				// 交易成功且返回了数据时，其他数据才有效
				if (rspInfo.isSccuess) {
					if(param_obj.has("list") && !param_obj.isNull("list")){
						JSONArray listJsonArray = param_obj.getJSONArray("list");
						// The list is created before the loop, so an empty array gives an empty
						// list. If an entry lacks countryCode or countryName, getString throws
						// after the earlier entries were added, which leaves a partial list with
						// error -3.
						rspInfo.countryList=new ArrayList<DataType>();
						for(int i=0;i<listJsonArray.length();i++){
							JSONObject obj = listJsonArray.getJSONObject(i);
							String countryCode = obj.getString("countryCode");
							String countryName = obj.getString("countryName");
							DataType dataType=new DataType(countryCode, countryName);
							rspInfo.countryList.add(dataType);
						}
								
					}
				} 
			}
		} catch (Exception e) {
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("GetCountryListRsp", e.getMessage(), e);
		}
		return rspInfo;
	}
	
}
