/*
 * Parses the JSON reply to an error-log upload and returns the same object with its public fields
 * filled. The reply is read as a top-level "msg" object holding "method", "type" and "param". The
 * main result fields (flag, error, isSccuess, fileName and message) are filled only when the
 * inherited type and method checks accept "A" and "uploadErrLog". The raw reply is logged before
 * parsing, and an empty input returns the object unchanged.
 */
package com.lorvirel.msp.login.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadErrLogRsp extends JsonRspInfo{

public final String TYPE_VALUE = "A";
public final String METHOD_VALUE = "uploadErrLog";
public final String PARAM_FLAG = "flag";
public  final String PARAM_MESSAGE = "message"; 

public String method;
public String type;

public String flag;
public String message;
public boolean isSccuess = false;
public String fileName;


public UploadErrLogRsp parseJson(String json){
	LorviRelLog.logError(json);
	if (!TextUtils.isEmpty(json)) {

		try {
			JSONObject object = new JSONObject(json);
			JSONObject jsonObj = object.getJSONObject("msg");
			method = jsonObj.getString("method");
			type = jsonObj.getString("type");
			JSONObject jsonParam = jsonObj.getJSONObject("param");
			// When either check fails, only param.errorMsg is copied, and a JSON null becomes a
			// Java null.
			if(checkType(type,TYPE_VALUE)&&checkMethod(method,METHOD_VALUE)){
				flag = jsonParam.getString(PARAM_FLAG);
				error = jsonParam.getInt("error");
				// fileName and message are read only when error is 0, and flag is compared
				// case-sensitively. For flag "Y", isSccuess becomes true and fileName must be
				// present. For any other flag, isSccuess stays false.
				if (error==0){
					if("Y".equals(flag))
					{
						isSccuess = true;
						fileName = jsonParam.getString("fileName");
					}else
					{
						isSccuess = false;
					}
					if (jsonParam.isNull(PARAM_MESSAGE)) {
						message = null;
					} else {
						message = jsonParam.getString(PARAM_MESSAGE);
					}
				}
			}else{
				if (jsonParam.isNull("errorMsg")) {
					errorMsg=null;
				} else {
					errorMsg = jsonParam.getString("errorMsg");
				}
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	return this;
}

}
