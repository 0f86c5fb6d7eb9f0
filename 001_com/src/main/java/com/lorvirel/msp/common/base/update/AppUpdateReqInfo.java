/*
 * Serializes an app-update query into the JSON envelope the server expects: a "msg" object
 * carrying a header (protocol version from getVersion, type 1, method "appUpdate") and a "param"
 * object holding the app name, app version, platform and channel id.
 */
package com.lorvirel.msp.common.base.update;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateReqInfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "appUpdate";
	
	public static final String PARAM_NAME_APP_NAME = "appName";
	public String app_name;
	
	public static final String PARAM_NAME_VERSION = "version";
	public int version;
	
	public static final String PARAM_NAME_PLATFORM = "platform";
	public String platform;
	
	public static final String PARAM_NAME_CHANNELID = "channelId";
	public String channel_id;
	
	public AppUpdateReqInfo(String app_name, int version, String platform, String channel_id){
		this.app_name = app_name;
		this.version = version;
		this.platform = platform;
		this.channel_id = channel_id;
	}
	
	/**
	 * Any JSONException is rethrown unchecked, so callers get either the full JSON string or an
	 * exception, never a null result.
	 */
	public static String getJson(Context context, AppUpdateReqInfo reqinfo) {
		String json = null;
		
		try {
			
			JSONObject jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			// This header version comes from getVersion(context) and is separate from the app
			// version placed in param below.
			msg.put("version", getVersion(context));
			msg.put("type", 1);
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			param.put(PARAM_NAME_APP_NAME, reqinfo.app_name);
			param.put(PARAM_NAME_VERSION, reqinfo.version);
			param.put(PARAM_NAME_PLATFORM, reqinfo.platform);
			param.put(PARAM_NAME_CHANNELID, reqinfo.channel_id);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			json = jsonO.toString();
			
		}
		catch(JSONException ex) {
			throw new RuntimeException(ex);
		}
		
		return json;
	}
	
}
