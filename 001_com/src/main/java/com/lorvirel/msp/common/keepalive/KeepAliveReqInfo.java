/*
 * Serialises a keepAlive request as {"msg":{"version","type","method","param":{"lac","smsId"}}}
 * for posting. The type value comes from KeepAliveRspInfo.TYPE_VALUE, so requests and the replies
 * accepted for them share one constant.
 */
package com.lorvirel.msp.common.keepalive;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class KeepAliveReqInfo extends JsonReqInfo
{
	public static final String METHOD_NAME = "keepAlive";
	
	public static final String PARAM_NAME_LAC = "lac";
	public static final String PARAM_NAME_SMSID = "smsId";
	
	public String lac;
	public String smsId;
	
	public KeepAliveReqInfo(String lac, String smsId)
	{
		this.lac = lac;
		this.smsId = smsId;
	}
	
	/**
	 * A JSONException is rethrown unchecked. Under org.json, a null lac or smsId removes that key
	 * from param instead of writing null.
	 */
	public static String getJson(Context context, KeepAliveReqInfo reqinfo)
	{
		try
		{
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", KeepAliveRspInfo.TYPE_VALUE);
			msg.put("method", METHOD_NAME);
			JSONObject param = new JSONObject();
			param.put(PARAM_NAME_LAC, reqinfo.lac);
			param.put(PARAM_NAME_SMSID, reqinfo.smsId);
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			return jsonO.toString();
		}
		catch (JSONException e)
		{
			throw new RuntimeException(e);
		}
	}
}
