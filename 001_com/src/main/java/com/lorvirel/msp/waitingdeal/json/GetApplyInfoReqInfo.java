/*
 * Builds the get-apply-info request body. It nests the version, type C, method getApplyInfo and a
 * param object carrying mspNo under a top-level msg key, and returns the result as a JSON string.
 */
package com.lorvirel.msp.waitingdeal.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class GetApplyInfoReqInfo extends JsonReqInfo{
	
	public static final String METHOD_NAME = "getApplyInfo";
	public final String PARAM_MSPNO = "mspNo";

	public GetApplyInfoReqInfo() {
		super();
	}

	/**
	 * 生成获取申请信息的请求报文
	 * @param context
	 * @param mspNo
	 * @return
	 * @throws RuntimeException
	 */
	public String getJson(Context context,String mspNo) {
		try {
			JSONObject jsonO = new JSONObject();

			JSONObject msg = new JSONObject();
			msg.put("version",getVersion(context) );
			msg.put("type", "C");
			msg.put("method" , METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_MSPNO , mspNo);
			msg.put("param", param);

			jsonO.put("msg", msg);

			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
