/*
 * Parses the reply to the calAge call of type C and, when the inherited isSccuess is set, copies
 * the integer age out of param.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

/**
 * 计算年龄
 *
 */
public class CalAgeRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "calAge";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_AGE = "age";
	
	/**
	 * A primitive, so it stays 0 when age is absent, null or the checks fail; callers cannot tell
	 * that from a real age of 0.
	 */
	public int age;
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static CalAgeRspinfo parseJson(String content){
		CalAgeRspinfo rspInfo = new CalAgeRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			LorviRelLog.logInfo(content);
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.isSccuess){
					if(param_obj.has(PARAM_AGE)){
						if(!param_obj.isNull(PARAM_AGE)) {
							rspInfo.age = param_obj.getInt(PARAM_AGE);
						}
					}
				}
			}
		}catch(Exception e){
			e.printStackTrace();
		}
		return rspInfo;
	}
}
