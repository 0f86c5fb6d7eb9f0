/*
 * Builds the queryReceivePolicyInfo request body: a msg object carrying version, type "F" and the
 * method name, with a param object of policy number and user ID, serialized for InsReceiptOp to
 * post.
 */
package com.lorvirel.msp.insreceipt.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryReceivePolicyInfoReqInfo extends JsonReqInfo
{
	//业务名称
	public static final String METHOD_NAME = "queryReceivePolicyInfo";//保单签收查询接口
	
	/********输入参数********/
		
	//保单号
	public final String PARAM_APAGE = "policyNo";
	//用户ID
	public final String PARAM_USERID = "userId";
	
	public String getJson(Context context,String policyNo,String userId) 
	{
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			jsonO.put("msg", msg);
			
			// The version comes from the inherited getVersion, using whatever Context the caller
			// passed in.
			msg.put("version", this.getVersion(context));
			msg.put("type", "F");
			msg.put("method",METHOD_NAME);
		
			JSONObject param = new JSONObject();
			msg.put("param", param);
			param.put(PARAM_APAGE, policyNo);
			param.put(PARAM_USERID, userId);
			
			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
