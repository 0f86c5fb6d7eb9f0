/*
 * Builds the break-info request body under a top-level msg key, with the version, type C, method
 * queryBreakInfoByPosBatchNo and a param object keyed PosBatchNo. WaitingDealOp passes its
 * taskCode argument in as that batch number.
 */
package com.lorvirel.msp.waitingdeal.json;

import android.content.Context;

import com.lorvirel.msp.common.json.JsonReqInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryBreakInfoReqInfo extends JsonReqInfo{
	public static final String METHOD_NAME = "queryBreakInfoByPosBatchNo";
	public final String PARAM_POSBATCHNO = "PosBatchNo";
	
	public QueryBreakInfoReqInfo() {
		super();
	}

	/**
	 * 生成查询中断信息的请求报文
	 * @param context
	 * @param PosBatchNo
	 * @return
	 * @throws RuntimeException
	 */
	public String getJson(Context context,String PosBatchNo) {
		try {
			JSONObject jsonO = new JSONObject();

			JSONObject msg = new JSONObject();
			msg.put("version",getVersion(context) );
			msg.put("type", "C");
			msg.put("method" , METHOD_NAME);

			JSONObject param = new JSONObject();
			param.put(PARAM_POSBATCHNO , PosBatchNo);
			msg.put("param", param);

			jsonO.put("msg", msg);

			return jsonO.toString();
		} catch (JSONException ex) {
			throw new RuntimeException(ex);
		}
	}

}
