/*
 * Builds the JSON request text that asks the server to check a product's class: a "msg" envelope
 * with version, type "C", method "chkProductClass" and the product code under "param".
 */
package com.lorvirel.msp.insuranceplan.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ChkProductReqInfo extends JsonReqInfo {
	public static final String METHOD_NAME = "chkProductClass";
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
			// On a JSONException the stack trace is printed and json_text stays null, so the
			// caller receives null instead of request text.
			ex.printStackTrace();
		}
		
		return json_text;
	}
}
