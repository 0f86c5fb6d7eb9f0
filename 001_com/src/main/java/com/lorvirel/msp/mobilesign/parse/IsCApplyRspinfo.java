/*
 * Reads the "result" string of an isCApply reply when type "C", the method, error 0 and flag "Y"
 * all match and "result" is present and not null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

/**
 * 数字用意接口&录音服务接口查询是否需要网银App调震动验证信息
 *
 */
public class IsCApplyRspinfo  extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "isCApply";
	public static final String PARAM_RESULT="result";
	public String result;
	/**
	 * 查询是否需要网银App调震动验证信息
	 * @param content
	 * @return
	 */
	public static IsCApplyRspinfo parseJson(String content) {
		IsCApplyRspinfo rspInfo = new IsCApplyRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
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
					&& param_obj.has(PARAM_RESULT)
					&& !param_obj.isNull(PARAM_RESULT)) {
				rspInfo.result = param_obj.getString(PARAM_RESULT);
			}
		} catch (Exception e) {
			// Failures are only printed; error is not changed and result stays null.
			e.printStackTrace();
		}
		return rspInfo;
	}

}
