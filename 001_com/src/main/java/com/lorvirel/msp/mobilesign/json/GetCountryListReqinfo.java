/*
 * Builds the getCountryList request text, which the instance getJson returns without logging. Its
 * "msg" object carries version, type "A" rather than the "C" most sibling builders use, the method
 * name and the country name filter.
 */
package com.lorvirel.msp.mobilesign.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCountryListReqinfo extends JsonReqInfo {
	
	public static final String METHOD_NAME = "getCountryList";
	//查询条件：国家名称
	public final String PARAM_COUNTRY_NAME = "countryName";
	
	public GetCountryListReqinfo(){
	}
	
	public String getJson(Context context, String countryDesc) {
		JSONObject jsonO = null;
		try {
			jsonO = new JSONObject();
			JSONObject msg = new JSONObject();
			
			msg.put("version", getVersion(context));
			msg.put("type", "A");
			msg.put("method", METHOD_NAME);
			
			JSONObject param = new JSONObject();
			// If countryDesc is null, the "countryName" key is omitted from param.
			param.put(PARAM_COUNTRY_NAME, countryDesc);
			
			msg.put("param", param);
			
			jsonO.put("msg", msg);
			
			String json_text = jsonO.toString();
			
			return  json_text;
			
		} catch (JSONException ex) {
            throw new RuntimeException(ex);
		}
	}
}
