/*
 * Builds the request body for the getMatchedMspFileInfo call as a JSON string: msg holds the
 * version from getVersion, type "B", the method name and a param object with fileInfoSeq.
 */
package com.lorvirel.msp.productintroduce.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMatchedMspFileInfoReqInfo extends JsonReqInfo {
	
	public final String METHOD_NAME = "getMatchedMspFileInfo";
	public final String PARAM_FILE_INFO_SEQ = "fileInfoSeq";
	
	public GetMatchedMspFileInfoReqInfo(){
		
	}
	
	public String getJson(Context context,String fileInfoSeq){
		try {
			JSONObject jsonO = new JSONObject();
			
			JSONObject msg = new JSONObject();
			msg.put("version", getVersion(context));
			msg.put("type", "B");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// JSONObject.put removes the key when the value is null, so a null fileInfoSeq yields
			// a param object with no entries.
			param.put(PARAM_FILE_INFO_SEQ, fileInfoSeq);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			return jsonO.toString();
			
		} catch (JSONException ex) {
			// The JSONException is rethrown wrapped in a RuntimeException, so failures surface
			// unchecked.
			throw new RuntimeException(ex);
		}
	}
	
}
