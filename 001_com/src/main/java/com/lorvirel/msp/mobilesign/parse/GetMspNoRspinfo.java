/*
 * Takes the mspNo string from a getMspNo reply once type "C", the method, error 0 and flag "Y" all
 * match and mspNo is present and not null.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;

import org.json.JSONObject;

/**
 * 数字用意接口&录音服务接口获取mspNo信息
 *
 */
public class GetMspNoRspinfo  extends JsonRspInfo {

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getMspNo";

	public String mspNo;
	/**
	 * 数字用意接口&录音服务接口获取mspNo信息
	 * @param content
	 * @return
	 */
	public static GetMspNoRspinfo parseJson(String content) {
		GetMspNoRspinfo rspInfo = new GetMspNoRspinfo();
		JSONObject param_obj= rspInfo.parseCommonPropertyReturnParam(content);
		try {								
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE)
					// 方法
					&& checkMethod(rspInfo.method,  METHOD_VALUE)
					// 交易成功
					&& rspInfo.error==0
					&&  "Y".equals(rspInfo.flag)
					// 交易成功且返回了mspNo时，其他数据才有效
					&&  param_obj.has("mspNo")
					&&  !param_obj.isNull("mspNo")
					) {				
				rspInfo.mspNo=param_obj.getString("mspNo");
				
			}
		} catch (Exception e) {
			// error is left unchanged here, so a failure shows only as a null mspNo.
			e.printStackTrace();
		}
		return rspInfo;
	}

}
