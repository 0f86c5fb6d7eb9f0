/*
 * Builds the getPolicyReceivePdf request body as a JSON string and logs it before returning.
 * Unlike the other request builders here, getJson and its key constants are static, so
 * InsReceiptOp calls it on the class. The shape is the same msg object with version, type "F",
 * method and a param object of policy number, file ID and user ID.
 */
package com.lorvirel.msp.insreceipt.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPolicyReceivePdfReqinfo  extends JsonReqInfo
{
	//业务名称
	public static final String METHOD_NAME = "getPolicyReceivePdf";//获取保单回执签收书PDF
	
	/********输入参数********/
		
	//保单号
	public static final String PARAM_POLICYNO = "policyNo";
	//文档ID
	public static final String PARAM_ERECEIPTFILEID = "eReceiptFileid";
	//用户ID
	public static final String PARAM_USERID = "userId";
	
	public static String getJson(Context context,String policyNo,String eReceiptFileid,String userId) 
	{
		try {	
			
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			jsonO.put("msg", msg);
			
			msg.put("version", getVersion(context));
			msg.put("type", "F");
			msg.put("method",METHOD_NAME);
		
			JSONObject param = new JSONObject();
			msg.put("param", param);
			param.put(PARAM_POLICYNO, policyNo);
			param.put(PARAM_ERECEIPTFILEID, eReceiptFileid);
			param.put(PARAM_USERID, userId);
			String json_text = jsonO.toString();
			// The full request text, including the policy number and user ID, goes to the log
			// under this class name.
			LorviRelLog.logInfoByClass("GetPolicyReceivePdfReqinfo",json_text);
			return json_text;
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}
}
