/*
 * Builds the querySignResult request body: the usual msg object with version, type "F" and method,
 * plus a param object of policy number, start date and end date. Unlike the other request
 * builders, no user ID is sent.
 */
package com.lorvirel.msp.insreceipt.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QuerySignResultReqInfo extends JsonReqInfo
{
	//业务名称
	public static final String METHOD_NAME = "querySignResult";//保单签收审核结果查询
	
	/********输入参数********/
		
	//保单号
	public final String PARAM_APAGE = "policyNo";
	//起始日期
	public final String PARAM_STARTDATE = "startDate";
	//终止日期
	public final String PARAM_ENDDATE = "endDate";
	
	public String getJson(Context context,String policyNo,String startDate,String endDate) 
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
			param.put(PARAM_STARTDATE, startDate);
			param.put(PARAM_ENDDATE, endDate);

			
			// toString gives compact JSON with no whitespace, for example
			// {"msg":{"version":…,"type":"F","method":"querySignResult","param":{…}}}.
			return jsonO.toString();
		} catch (JSONException ex) {
			// JSONException is rethrown unchecked, so the void callers in InsReceiptOp need no
			// catch.
			throw new RuntimeException(ex);
		}
	}
}
