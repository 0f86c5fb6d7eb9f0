/*
 * Parses the checkPhoneCode reply of type C using only the inherited common-property parsing; the
 * returned param object is discarded and no field of its own is set.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

public class CheckPhoneCodeRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "checkPhoneCode";
	public static final String TYPE_VALUE = "C";
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static CheckPhoneCodeRspinfo parseJson(String content){
		CheckPhoneCodeRspinfo rspInfo = new CheckPhoneCodeRspinfo();
		rspInfo.parseCommonPropertyReturnParam(content);
		return rspInfo;
	}
}
