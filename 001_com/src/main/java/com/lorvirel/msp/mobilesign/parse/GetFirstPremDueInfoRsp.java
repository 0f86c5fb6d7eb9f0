/*
 * Reads the two receivable balance strings from a getFirstPremDueInfo reply. The common parse
 * supplies the param object. When type is "C" and the method matches, error is read again from
 * that object. If isSccuess then holds, each balance is copied when it is present and not JSON
 * null. Failures inside the try set error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class GetFirstPremDueInfoRsp extends JsonRspInfo {
	//通讯方式
	public static final String TYPE_VALUE = "C";
	//执行方法
	public static final String METHOD_VALUE = "getFirstPremDueInfo";
	//返回队列与方法参数
	public static final String PARAM_RECEIVABLEBAL = "receivableBal";
	public static final String PARAM_RECEIVABLEADDBAL = "receivableAddBal";
	//保存保费信息
	public String receivableBal;
	public String receivableAddBal;

	public static GetFirstPremDueInfoRsp parseJson(String content) {
		GetFirstPremDueInfoRsp rspInfo = new GetFirstPremDueInfoRsp();
		try {
			LorviRelLog.logInfo(content);
			JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
			// 类型
			if (checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE)) {
				rspInfo.error = param_obj.getInt("error");
				// 交易成功且返回了数据时，其他数据才有效
				if (rspInfo.isSccuess) {
					// The two keys are independent: either may be missing, which leaves its field
					// null while the other is still set.
					if(param_obj.has(PARAM_RECEIVABLEBAL) && !param_obj.isNull(PARAM_RECEIVABLEBAL)){
						rspInfo.receivableBal=param_obj.getString(PARAM_RECEIVABLEBAL);		
					}
					if(param_obj.has(PARAM_RECEIVABLEADDBAL) && !param_obj.isNull(PARAM_RECEIVABLEADDBAL)){
						rspInfo.receivableAddBal=param_obj.getString(PARAM_RECEIVABLEADDBAL);		
					}
				} 
			}
		} catch (Exception e) {
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("GetCountryListRsp", e.getMessage(), e);
		}
		return rspInfo;
	}
	
}
