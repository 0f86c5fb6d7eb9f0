/*
 * Parses a keepAlive reply into error, sms id and sms content. Error -3 marks a reply whose type
 * or method does not match, or whose JSON is malformed or lacks a required field.
 */
package com.lorvirel.msp.common.keepalive;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveRspInfo extends JsonRspInfo
{
	public static final String TYPE_VALUE = "A";
	public static final String METHOD_VALUE = "keepAlive";
	
	public static final String SMS_CONTENT = "sms_content";
	public static final String SMS_ID = "sms_id";
	
	public String smsId;
	public String smsContent;

//	{"msg":
//	   {"type":"A", "method":"keepAlive","param":{"sms_id":"6666","sms_content":"1234567","error":0}}
//	}
	public static KeepAliveRspInfo parseJson(String content)
	{
		KeepAliveRspInfo rsp_info = new KeepAliveRspInfo();
		try
		{
			LorviRelLog.logInfo(content);
			JSONObject msg_obj = new JSONObject(content).getJSONObject(MSG);
			rsp_info.type = msg_obj.getString(TYPE);
			rsp_info.method = msg_obj.getString(METHOD);
			// type is compared as "A" and method as "keepAlive"; any other pair leaves smsId and
			// smsContent null.
			if( checkType(rsp_info.type, TYPE_VALUE) && checkMethod(rsp_info.method, METHOD_VALUE) )
			{
				JSONObject param_obj = msg_obj.getJSONObject(PARAM);
				rsp_info.error = param_obj.getInt(PARAM_ERROR);
				rsp_info.smsId = param_obj.getString(SMS_ID);
				rsp_info.smsContent = param_obj.getString(SMS_CONTENT);
			}
			else
			{
				rsp_info.error = -3;
			}
		} catch (JSONException e)
		{
			rsp_info.error = -3;
			e.printStackTrace();
		}
		return rsp_info;
	}
}
