/*
 * Parses the server's app-update reply into an AppUpdateRspInfo, but only when the msg header's
 * type is "A" and its method is "appUpdate"; any other header, malformed JSON or a missing
 * required key yields null.
 */
package com.lorvirel.msp.common.base.update;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AppUpdateRspInfo extends JsonRspInfo {
	
	public static final String METHOD_VALUE = "appUpdate";
	public static final String TYPE_VALUE = "A";
	
	public static final String URL = "url";
	public String url = null;
	
	public static final String VERSION = "version";
	public int version = 0;
	
	public static final int NO_NEED_UPDATE_FLAG = 0;
	public static final int NEED_UPDATE_FLAG = 1;
	public static final int FORCE_UPDATE_FLAG = 2;
	
	public static final String FLAG = "flag";
	public int flag;
	
	public static AppUpdateRspInfo parseJson(String content) {
		AppUpdateRspInfo rsp_info = new AppUpdateRspInfo();
		try {
			
			LorviRelLog.logInfo(content);
			
			JSONObject json_obj = new JSONObject(content);
			
			JSONObject msg_obj = json_obj.getJSONObject("msg");
			rsp_info.type = msg_obj.getString("type");
			rsp_info.method = msg_obj.getString("method");
			
			// checkType and checkMethod are inherited; a mismatch discards the object instead of
			// returning one with only the header filled.
			if(checkType(rsp_info.type, TYPE_VALUE) && checkMethod(rsp_info.method, METHOD_VALUE)) {
				
				JSONObject param_obj = msg_obj.getJSONObject("param");
				rsp_info.error = param_obj.getInt("error");
				rsp_info.flag = param_obj.getInt(FLAG);
				
				// With flag 0 the reply need not carry version or url, so url stays null and
				// version stays 0; any other flag requires both keys, or parsing falls into the
				// catch and returns null.
				if(rsp_info.flag != NO_NEED_UPDATE_FLAG) {
					rsp_info.version = param_obj.getInt(VERSION);
					rsp_info.url = param_obj.getString(URL);
				}
			}
			else {
				rsp_info = null;
			}
			
		} catch (JSONException e) {
			rsp_info = null;
			e.printStackTrace();
		}
		return rsp_info;
	}
	
}
