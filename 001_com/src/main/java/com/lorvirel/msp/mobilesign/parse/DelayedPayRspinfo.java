/*
 * Parses the delayedPay reply of type C with the inherited common-property parsing alone, ignoring
 * the returned param object, so callers read only inherited fields.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

/**
 * App服务请求返回后的解析类
 * 
 */
public class DelayedPayRspinfo extends JsonRspInfo{

	public static final String METHOD_VALUE = "delayedPay";
	public static final String TYPE_VALUE = "C";
	
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static DelayedPayRspinfo parseJson(String content){
		DelayedPayRspinfo rspInfo = new DelayedPayRspinfo();
		rspInfo.parseCommonPropertyReturnParam(content);
		return rspInfo;
	}
}
