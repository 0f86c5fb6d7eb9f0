/*
 * Copies the "result" string of a getTransferResult reply once type "C", the method, error 0 and
 * flag "Y" all match and "result" is present and not null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

/**
 * 银生宝/投连险微信获取批量转账状态(根据requestNo)接口信息
 *
 */
public class GetTransferResultRspinfo  extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getTransferResult";
	
	public String result;

	/**
	 * 银生宝/投连险微信获取批量转账状态(根据requestNo)接口信息
	 * @param content
	 * @return
	 */
	public static GetTransferResultRspinfo parseJson(String content) {
		GetTransferResultRspinfo rspInfo = new GetTransferResultRspinfo();
		JSONObject jsonParam = rspInfo.parseCommonPropertyReturnParam(content);
		try {
			LorviRelLog.logInfo(content);
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					// 交易成功
					&& rspInfo.error==0
					&&  "Y".equals(rspInfo.flag)
					// 交易成功且返回了结果时，其他数据才有效
					&& jsonParam.has("result")
					&& !jsonParam.isNull("result")) {	
				rspInfo.result=jsonParam.getString("result");	
			}
		} catch (Exception e) {
			// Failures are only printed: error keeps the common parse's value and result stays
			// null.
			e.printStackTrace();
		}
		return rspInfo;
	}

}
