/*
 * Parses the ownCheck reply by hand: it reads msg.type and msg.method, and reads msg.param only
 * when they match C and ownCheck. Error 0 leads to flag, the status fields that exist only when
 * flag is Y, and message; a nonzero error leads to errorMsg instead. Any exception sets error to
 * -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class OwnCheckRspinfo extends JsonRspInfo{
	
	/**
	 * Filled from msg.type and msg.method in parseJson and passed to checkType and checkMethod.
	 */
	private String type;
	private String method;
	

	public static final String PARAM_FLAG = "flag";
	private static final String PARAM_ERROR_FLAG = "errorFlag";
	private static final String PARAM_IS_HIGH_LIGHT_APPLY = "IS_HIGHT_LIMIT_APPLY";
	private static final String PARAM_RELATE_BAR_CODE = "IS_UNDWRT_PASS";
	public static final String PARAM_MESSAGE = "message";
	private static final String PARAM_HAS_PAYED = "HAS_PAYED";
	
	private static final String PARAM_UPDATE_FLAG = "uploadFlag";
	
	public String flag; // Y发生成功, N发生失败
	public String errorFlag; // E两个月一式核保失败，N为失败
	public String isHighLightApply; // 高亮次数超过限制	 N为失败，Y为成功
	public String hasPayed; // 是否已经支付：N为失败，Y为成功
	public String isUndwrtPass; // 是否核保通过：N为失败，Y为成功
	public String uploadFlag; //1首次上传 2修改SignInfo上传 3补充上传照片
	public String message; // 失败提示消息

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "ownCheck";
	
	
	
	public static OwnCheckRspinfo parseJson(String content){	
		
		OwnCheckRspinfo rspInfo = new OwnCheckRspinfo();
		
		try{

			LorviRelLog.logInfo(content);
			
			JSONObject json = new JSONObject(content);
			
			
			JSONObject msg_obj = json.getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) ){
			
				JSONObject param_obj = msg_obj.getJSONObject("param");	
				// error arrives as a string and is parsed to an int; non-numeric text throws and
				// ends in error -3. An absent or null key leaves error at its prior value.
				if(param_obj.has("error")&& !param_obj.isNull("error")){
					String errorStr = param_obj.getString("error");
					rspInfo.error = Integer.parseInt(errorStr);
				}
				
				if(rspInfo.error ==  0){
					
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					if("Y".equals(rspInfo.flag)){
						// These four keys are required once flag is Y: a missing one throws, and
						// the reply is marked -3 even though flag is already set.
						rspInfo.errorFlag = param_obj.getString(PARAM_ERROR_FLAG);
						rspInfo.isHighLightApply = param_obj.getString(PARAM_IS_HIGH_LIGHT_APPLY);//高亮次数超过限制
						rspInfo.hasPayed = param_obj.getString(PARAM_HAS_PAYED);
						rspInfo.isUndwrtPass = param_obj.getString(PARAM_RELATE_BAR_CODE);
						if(param_obj.has(PARAM_UPDATE_FLAG)){
							rspInfo.uploadFlag =  param_obj.getString(PARAM_UPDATE_FLAG);
						}
					}
					
					// isNull is true for an absent key as well as a JSON null, so message ends up
					// null in both cases.
					if(param_obj.isNull(PARAM_MESSAGE))
						rspInfo.message = null;
					else
						rspInfo.message = param_obj.getString(PARAM_MESSAGE);
					
					
					
				}else if(param_obj.isNull("errorMsg"))
					rspInfo.errorMsg = null;
				else
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("OwnCheckRspinfo", e.getMessage(), e);
		}		
		
		return rspInfo;
	}
}
