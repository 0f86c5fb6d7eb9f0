/*
 * Builds the queryReceivePolicyMessageList request body as a JSON string. The msg object carries
 * version, type "F" and the method name, and its param object lists the policy number, start and
 * end dates, receive flag and user ID in that order.
 */
package com.lorvirel.msp.insreceipt.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryReceivePolicyMessageListReqInfo extends JsonReqInfo
{
	//业务名称
	public static final String METHOD_NAME = "queryReceivePolicyMessageList";//保单签收信息查询接口
	
	/********输入参数********/
		
	//保单号
	public final String PARAM_APAGE = "policyNo";
	//起始日期
	public final String PARAM_STARTDATE = "startDate";
	//终止日期
	public final String PARAM_ENDDATE = "endDate";
	//签收标志
	public final String PARAM_RECEIVEFLAG = "receiveFlag";
	//用户ID
	public final String PARAM_USERID = "userId";
	
	public String getJson(Context context,String policyNo,String startDate,String endDate,String receiveFlag, String userId) 
	{
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			jsonO.put("msg", msg);
			
			msg.put("version", this.getVersion(context));
			msg.put("type", "F");
			msg.put("method",METHOD_NAME);
		
			JSONObject param = new JSONObject();
			msg.put("param", param);
			param.put(PARAM_APAGE, policyNo);
			// The dates and the flag are passed through as the given strings with no format check.
			// With Android's JSONObject, a null value removes the key, so a null date is left out
			// of param rather than sent as null.
			param.put(PARAM_STARTDATE, startDate);
			param.put(PARAM_ENDDATE, endDate);
			param.put(PARAM_RECEIVEFLAG, receiveFlag);
			param.put(PARAM_USERID, userId);
			
			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
