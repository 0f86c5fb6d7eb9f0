/*
 * Checks whether a requiredNewMspUpdate reply asks for an update. When error is 0 it copies flag,
 * copies latestVersion when flag is "Y", and copies message; otherwise it copies errorMsg. It
 * decodes msg.type, msg.method and msg.param itself instead of using the inherited header parser.
 * Any JSON failure, such as a missing msg or param, sets error to -3.
 */
package com.lorvirel.msp.main.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class RequireUpdateRspinfo extends JsonRspInfo{
	
	public static final String TYPE_VALUE = "A";

	public static final String METHOD_VALUE = "requiredNewMspUpdate";

	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_SERVER_VERSION = "latestVersion";
	public static final String PARAM_MESSAGE = "message";
	
	/**
	 * These fields are filled from msg below and are the values passed to checkType and
	 * checkMethod.
	 */
	private String type;
	private String method; 
	public String flag;
	public String serverVersion;
	public String message;
	
	
	
	public String getServerVersion() {
		return serverVersion;
	}

	public void setServerVersion(String serverVersion) {
		this.serverVersion = serverVersion;
	}

	public static RequireUpdateRspinfo parseJson(String content){
		RequireUpdateRspinfo rspInfo = new RequireUpdateRspinfo();
		
		try{
			LorviRelLog.logInfo(content);
			
			JSONObject rspContent = new JSONObject(content);
			
			JSONObject msg_obj = rspContent.getJSONObject("msg");
			
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			// On a mismatch, param is never read and error keeps its initial value.
			if(!checkType(rspInfo.type,TYPE_VALUE)||!checkMethod(rspInfo.method,METHOD_VALUE)){
				return rspInfo;
			}
			
			JSONObject param_obj = msg_obj.getJSONObject("param");
			rspInfo.error = param_obj.getInt("error");
			if(rspInfo.error==0){
				// flag is read only on success; getString throws if it is absent, which ends with
				// error -3.
				rspInfo.flag = param_obj.getString(PARAM_FLAG);
				if("Y".equals(rspInfo.flag)){
					// serverVersion stays null unless flag is exactly "Y".
					rspInfo.serverVersion = param_obj.getString(PARAM_SERVER_VERSION);
				}
				if(param_obj.isNull(PARAM_MESSAGE)){
					rspInfo.message=null;
				}else{
				    rspInfo.message = param_obj.getString(PARAM_MESSAGE);					
				}
				
			}else{
				if(param_obj.isNull("errorMsg")){
					rspInfo.errorMsg=null;
				}else{
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				}
			}
			
			
		}catch (Exception e) {
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("LoginRspinfo",e.getMessage(),e);
		}
		
		return rspInfo;
	}
			

}
