/*
 * Carries the app name, current service-list version and platform for a serviceList request, and
 * renders them as the JSON request body.
 */
package com.lorvirel.msp.common.base.servicelist;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListReqInfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "serviceList";
	
	public static final String PARAM_NAME_APPNAME = "appName";
	public static final String PARAM_NAME_VERSION = "version";
	public static final String PARAM_NAME_PLATFORM = "platform";
	
	public String appname;
	public int version;
	public String platform;
		
	public ServiceListReqInfo(String appname, int version, String platform) {
		super();
		this.appname = appname;
		this.version = version;
		this.platform = platform;
	}

	/**
	 * 获取更新ip地址的json串
	 * @param context
	 * @param reqinfo
	 * @return String
	 */
	public static String getJson(Context context, ServiceListReqInfo reqinfo){
		
		try {
			
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			// The outer version comes from the inherited getVersion(context) and is separate from
			// the service-list version placed in param.
			msg.put("version", getVersion(context));
			msg.put("type", 1);
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			param.put(PARAM_NAME_APPNAME, reqinfo.appname);
			param.put(PARAM_NAME_VERSION, reqinfo.version);
			param.put(PARAM_NAME_PLATFORM, reqinfo.platform);
			
			// Resulting shape: {"msg":{"version":…, "type":1, "method":"serviceList",
			// "param":{"appName":…, "version":…, "platform":…}}}.
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return jsonO.toString();
			
		} catch (JSONException e) {
			// A JSONException becomes an unchecked RuntimeException, so callers never get a null
			// result.
			throw new RuntimeException(e);
		}
	}
}
