/*
 * Maps the "result" object of a getLastTransferResult reply onto a MspTransferData through Gson.
 * The org.json object is turned back into text and handed to Gson, so the field mapping follows
 * MspTransferData's own members. Data is read only when type is "C", the method matches, error is
 * 0, flag is "Y", and "result" is present and not null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;

import org.json.JSONObject;

/**
 * 数字用意接口&录音服务接口获取最后一次异常转帐状态信息接口信息
 *
 */
public class GetLastTransferResultRspinfo  extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getLastTransferResult";
	public static final String PARAM_MSPTRANSFERDATA="result";

	public MspTransferData mspTransferData;
	/**
	 * 解析获取最后一次转帐状态信息的返回数据
	 * @param content
	 * @return
	 */
	public static GetLastTransferResultRspinfo parseJson(String content) {
		GetLastTransferResultRspinfo rspInfo = new GetLastTransferResultRspinfo();
		// This runs outside the try block; the checks below read error and flag as this call left
		// them.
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
					// 交易成功且返回了数据时，其他数据才有效
					&& jsonParam.has(PARAM_MSPTRANSFERDATA)
					&& !jsonParam.isNull(PARAM_MSPTRANSFERDATA)
					) {

				JSONObject mspTransferdto=jsonParam.getJSONObject(PARAM_MSPTRANSFERDATA);
				String paramJson = mspTransferdto.toString();
				// Dates in the result must follow "yyyy-MM-dd HH:mm:ss". A mismatch throws, is
				// printed, and reports the reply as a data error.
				Gson gson=new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				rspInfo.mspTransferData = gson.fromJson(paramJson, MspTransferData.class);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// mspTransferData is assigned only after fromJson returns, so it stays null whenever
			// this line runs.
			rspInfo.error = -3;
		}

		return rspInfo;
	}

}
