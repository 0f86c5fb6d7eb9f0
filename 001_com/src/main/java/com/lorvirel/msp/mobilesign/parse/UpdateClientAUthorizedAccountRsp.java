/*
 * Parses the updateAccount reply by hand instead of through the shared parent parse. It reads
 * msg.type and msg.method and stops early if they do not match, then reads error from param and,
 * on success, flag, result and message, or on failure errorMsg. Any exception sets error to -3 and
 * logs it.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class UpdateClientAUthorizedAccountRsp extends JsonRspInfo{

	public static final String TYPE_VALUE = "C";

	public static final String METHOD_VALUE = "updateAccount";

	public static final String PARAM_RESULT = "result";
	
	public static final String PARAM_MESSAGE = "message";
	
	public String result;

    public UpdateClientAUthorizedAccountRsp() {
    	
    }
    
    public static UpdateClientAUthorizedAccountRsp parseJson(String jsonStr) {
    	UpdateClientAUthorizedAccountRsp rspInfo = new UpdateClientAUthorizedAccountRsp();
    	try {
			LorviRelLog.logInfo(jsonStr);
			JSONObject obj = new JSONObject(jsonStr);
			JSONObject msg_obj = obj.getJSONObject("msg");
			
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			// A mismatch returns before error is read, so error keeps whatever default the parent
			// gives it.
			if (!checkType(rspInfo.type, TYPE_VALUE)
					|| !checkMethod(rspInfo.method, METHOD_VALUE)) {
				return rspInfo;
			}

			JSONObject param_obj = msg_obj.getJSONObject("param");
			rspInfo.error = param_obj.getInt("error");
			if (rspInfo.error == 0) {

				rspInfo.flag = param_obj.getString("flag");

				if ("Y".equals(rspInfo.flag)) {
					rspInfo.result = param_obj.getString(PARAM_RESULT);
				}
				
				// In org.json, isNull is true both for an absent key and for JSON null, so either
				// case sets message to null instead of throwing.
				if(param_obj.isNull(PARAM_MESSAGE)){
					rspInfo.message = null;
				}else{
					rspInfo.message = param_obj.getString(PARAM_MESSAGE);
				}
			}else{
				if(param_obj.isNull("errorMsg")){
					rspInfo.errorMsg = null;
				}else{
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				}
			}
		} catch (Exception e) {
			// Any exception, including a missing msg or param key, overwrites error with -3, so
			// callers see a nonzero value.
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("UpdateClientAUthorizedAccountRsp", e.getMessage(), e);
		}
	   
    	return rspInfo;
    }

	

}
