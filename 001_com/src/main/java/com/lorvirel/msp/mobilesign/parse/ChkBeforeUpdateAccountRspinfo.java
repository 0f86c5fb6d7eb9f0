/*
 * Parses the chkBeforeUpdateAccount reply of type C, copying the updateFlag string from param when
 * type and method match and the inherited isSccuess is set.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

/**
 * 修改账户前校验
 *
 */
public class ChkBeforeUpdateAccountRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "chkBeforeUpdateAccount";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_UPDATEFLAG = "updateFlag";
	
	/**
	 * Left null when any check fails, when updateFlag is absent or JSON null, or when getString
	 * throws into the catch.
	 */
	public String updateFlag;
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static ChkBeforeUpdateAccountRspinfo parseJson(String content){
		ChkBeforeUpdateAccountRspinfo rspInfo = new ChkBeforeUpdateAccountRspinfo();
		// The try covers only the steps after this call.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			LorviRelLog.logInfo(content);
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.isSccuess){
					if(param_obj.has(PARAM_UPDATEFLAG)){
						if(!param_obj.isNull(PARAM_UPDATEFLAG)) {
							rspInfo.updateFlag = param_obj.getString(PARAM_UPDATEFLAG);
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
