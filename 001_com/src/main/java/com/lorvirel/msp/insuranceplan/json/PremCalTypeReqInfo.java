/*
 * Builds the JSON request text that asks for a product's premium calculation type, wrapping
 * version, type "C", the method name and the product code in a "msg" envelope.
 */
package com.lorvirel.msp.insuranceplan.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class PremCalTypeReqInfo extends JsonReqInfo {
	public static final String METHOD_NAME = "getPremCalTypeByProductCode";
	public final String PARAM_PRODUCTCODE = "productCode";
	
	public String getJson(Context context, String productCode) {
		String json_text = null;
		
		try {
			JSONObject jsonO = new JSONObject();
	       
	        JSONObject msg = new JSONObject();
	        msg.put("version", getVersion(context));
	        msg.put("type", "C");
	        msg.put("method", METHOD_NAME);
	        
	        JSONObject param = new JSONObject();
	        param.put(PARAM_PRODUCTCODE, productCode);
	      
	    	msg.put("param", param);
	        jsonO.put("msg", msg);
	        json_text = jsonO.toString();
		} catch (JSONException ex) {
			// The exception is only printed; json_text then stays null, and that null is what the
			// caller gets back.
			ex.printStackTrace();
		}
		
		return json_text;
	}
}
