/*
 * Parses a serviceList JSON response into an error code, a list version and an IP list. A parse
 * failure, or a type or method that the inherited checks reject, yields null instead of a partly
 * filled object.
 */
package com.lorvirel.msp.common.base.servicelist;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ServiceListRspInfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "A";
	public static final String METHOD_VALUE = "serviceList";

	public static final String VERSION = "version";
	public static final String LIST = "list";
	
	public int version;
	public Vector<String> list = new Vector<String>();
	
	
	public static ServiceListRspInfo parseJson(String content){

		ServiceListRspInfo rsp_info = new ServiceListRspInfo();
		
		try {
			
			LorviRelLog.logInfo(content);
			
			JSONObject jsonO = new JSONObject(content);
			
			JSONObject msg_obj = jsonO.getJSONObject("msg");
	
			rsp_info.type = msg_obj.getString("type");
			rsp_info.method = msg_obj.getString("method");
			
			if ( !checkType(rsp_info.type,TYPE_VALUE) || !checkMethod(rsp_info.method,METHOD_VALUE) ){
				
				rsp_info = null;
				
			}else{
				
				JSONObject param_obj = msg_obj.getJSONObject("param");
				// The error field is stored, but it does not stop the version and the list from
				// being read.
				rsp_info.error = param_obj.getInt("error");
				
				rsp_info.version = param_obj.getInt(VERSION);
				
				JSONArray param_list_array = param_obj.getJSONArray(LIST);
				
				for( int i=0;i<param_list_array.length();i++ ){
					
					// optString turns each item into a string, so the list keeps one element per
					// array item, in array order.
					String ip = param_list_array.optString(i);
					
					rsp_info.list.add(ip);
				}
			}
			
		} catch (JSONException e) {
			rsp_info = null;
			e.printStackTrace();
		}
		
		return rsp_info;
	}
	
}
