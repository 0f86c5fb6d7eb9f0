/*
 * Maps the "demandInputDTO" object of a getMspClientRequestByMspNo reply onto a DemandInputDTO
 * with Gson. The gate is type "C", a matching method, error 0, flag "Y", and the key present and
 * not null. The nested object is written back to text and decoded by a Gson set to the "yyyy-MM-dd
 * HH:mm:ss" date pattern, so a date in any other form throws.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.DemandInputDTO;

import org.json.JSONObject;

/**
 * 数字用意接口&录音服务接口根据mspNo获取客户音视资料
 *
 */
public class GetMspClientRequestRspinfo  extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getMspClientRequestByMspNo";
	public static final String PARAM_DEMANDINPUTDTO="demandInputDTO";

	/**
	 * Per-response data, set on the returned rspInfo by a successful parse.
	 */
	DemandInputDTO demandInputDTO;
	/**
	 * 解析根据mspNo获取客户资料的返回数据
	 * @param content
	 * @return
	 */
	public static GetMspClientRequestRspinfo parseJson(String content) {
		GetMspClientRequestRspinfo rspInfo = new GetMspClientRequestRspinfo();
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
					&& jsonParam.has(PARAM_DEMANDINPUTDTO)
					&& !jsonParam.isNull(PARAM_DEMANDINPUTDTO)) {
				JSONObject demandDtoObj =jsonParam.getJSONObject(PARAM_DEMANDINPUTDTO);
				String paramJson = demandDtoObj.toString();
				Gson gson= new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
				rspInfo.demandInputDTO = gson.fromJson(paramJson, DemandInputDTO.class);
			}
		} catch (Exception e) {
			// Only the stack trace is printed here. error keeps the common parse's value and
			// demandInputDTO stays null, so callers must check the field rather than error.
			e.printStackTrace();
		}
		return rspInfo;
	}

}
