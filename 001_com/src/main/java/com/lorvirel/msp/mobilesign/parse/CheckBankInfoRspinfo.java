/*
 * Parses the checkBankInfo reply of type C, copying the checkResult string from param when type
 * and method match and the inherited isSccuess is set.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

/**
 * 校验后付账户信息
 *
 */
public class CheckBankInfoRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "checkBankInfo";
	public static final String TYPE_VALUE = "C";
	public static final String PARAM_CHECK_RESULT = "checkResult";
	
	/**
	 * Null when the reply fails any check or carries checkResult as absent or JSON null.
	 */
	public String checkResult;
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static CheckBankInfoRspinfo parseJson(String content){
		CheckBankInfoRspinfo rspInfo = new CheckBankInfoRspinfo();
		// Called before the try, so a throw from it is not caught by the printStackTrace handler
		// below.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try{
			LorviRelLog.logInfo(content);
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				if(rspInfo.isSccuess){
					if(param_obj.has(PARAM_CHECK_RESULT)){
						if(!param_obj.isNull(PARAM_CHECK_RESULT)) {
							rspInfo.checkResult = param_obj.getString(PARAM_CHECK_RESULT);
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
