/*
 * Builds the request body for the getProductList call as a JSON string. msg carries the
 * context-derived version, type "B", the method name and a param object with channelType and
 * status.
 */
package com.lorvirel.msp.productintroduce.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductListReqInfo extends JsonReqInfo {
	
	public final String METHOD_NAME = "getProductList";
	public final String PARAM_CHANNEL_TYPE = "channelType";
	public final String PARAM_STATUS = "status";
	
	public GetProductListReqInfo(){
		
	}
	
	public String getJson(Context context,String channelType,String status){
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "B");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// Values are sent as given, with no checks; JSONObject.put drops null values, so a
			// null channelType or status is simply left out of param.
			param.put(PARAM_CHANNEL_TYPE, channelType);
			param.put(PARAM_STATUS, status);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return jsonO.toString();
			
		} catch (JSONException ex) {
			// The JSONException is rethrown as an unchecked RuntimeException, so callers are not
			// forced to catch it.
			throw new RuntimeException(ex);
		}
	}
	
}
