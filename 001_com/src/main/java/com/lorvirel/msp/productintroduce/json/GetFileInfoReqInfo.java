/*
 * Builds the request body for the getFileInfo call as a JSON string shaped as msg holding version,
 * type "B", method and a param object with fileid. The version comes from the context through the
 * inherited getVersion.
 */
package com.lorvirel.msp.productintroduce.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetFileInfoReqInfo extends JsonReqInfo {
	
	public final String METHOD_NAME = "getFileInfo";
	public final String PARAM_FILE_ID = "fileid";
	
	public GetFileInfoReqInfo(){
		
	}
	
	public String getJson(Context context,String fileid){
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "B");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// JSONObject.put drops a key whose value is null, so a null fileid sends an empty
			// param object.
			param.put(PARAM_FILE_ID, fileid);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return jsonO.toString();
			
		} catch (JSONException ex) {
			// The JSONException is wrapped unchecked, so callers have no checked exception to
			// handle.
			throw new RuntimeException(ex);
		}
	}
	
}
