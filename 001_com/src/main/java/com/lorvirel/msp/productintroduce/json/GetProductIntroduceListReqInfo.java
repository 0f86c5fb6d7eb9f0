/*
 * Builds the request body for the getProductIntroduceList call as a JSON string. msg carries the
 * context-derived version, type "B", the method name and a param object holding listid and status.
 */
package com.lorvirel.msp.productintroduce.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetProductIntroduceListReqInfo extends JsonReqInfo {
	
	public final String METHOD_NAME = "getProductIntroduceList";
	public final String PARAM_LIST_ID = "listid";
	public final String PARAM_STATUS = "status";
	
	public GetProductIntroduceListReqInfo(){
		
	}
	
	public String getJson(Context context,String listid,String status){
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "B");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// Both values are passed through as given; JSONObject.put drops a key whose value is
			// null, so a null listid or status is left out of the request.
			param.put(PARAM_LIST_ID, listid);
			param.put(PARAM_STATUS, status);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return jsonO.toString();
			
		} catch (JSONException ex) {
			// The JSONException is rethrown unchecked, so callers are not forced to catch it.
			throw new RuntimeException(ex);
		}
	}
	
}
