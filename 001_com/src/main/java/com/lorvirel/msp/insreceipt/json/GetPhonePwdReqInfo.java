/*
 * Builds the request body for the getPhonePwd service call and returns it as a JSON string. The
 * result has one top-level key, msg, which holds the version, type "F", the method name and a
 * nested param object. That param object carries the policy number, branch code, mobile, client
 * name and user ID, and InsReceiptOp posts the string.
 */
package com.lorvirel.msp.insreceipt.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPhonePwdReqInfo extends JsonReqInfo
{
	//业务名称
	public static final String METHOD_NAME = "getPhonePwd";//获取验证码
	
	/********输入参数********/
		
	//保单号
	public final String PARAM_APAGE = "policyNo";
	//验证码
	public final String PARAM_CHECKCODE = "checkCode";	
	//归属机构
	public final String PARAM_BRANCHCODE = "branchCode";
	//手机号
	public final String PARAM_MOBILE = "mobile";
	//客户中文
	public final String PARAM_CLIENTNAME = "clientName";
	//用户ID
	public final String PARAM_USERID = "userId";
	
	public String getJson(Context context,String policyNo,String branchCode,String mobile,String clientName,String userId) 
	{
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			// msg is attached before it is filled. The parent keeps the same object, so the puts
			// that follow still appear in the output.
			jsonO.put("msg", msg);
			
			msg.put("version", this.getVersion(context));
			msg.put("type", "F");
			msg.put("method",METHOD_NAME);
		
			JSONObject param = new JSONObject();
			msg.put("param", param);
			param.put(PARAM_APAGE, policyNo);
			param.put(PARAM_BRANCHCODE, branchCode);
			param.put(PARAM_MOBILE, mobile);
			param.put(PARAM_CLIENTNAME, clientName);
			param.put(PARAM_USERID, userId);
			
			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
