/*
 * Parses the queryApplyCoveragePlanCForA reply by hand, reading msg.type and msg.method, then
 * msg.param only when they match. Error 0 yields flag, the related bar codes when flag is Y, and
 * message; a nonzero error yields errorMsg. A type or method mismatch and any exception both set
 * error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import java.util.Vector;

import org.json.JSONObject;

public class QueryApplyCoveragePlanCForARspinfo extends JsonRspInfo{
	
	private String type;
	private String method;
	

	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
	public static final String PARAM_LIST = "list";
	public static final String PARAM_ERROR = "error";
	private static final String PARAM_RELATE_BAR_CODE = "relateBarCode";
	private static final String PARAM_RELATE_APPLY_BAR_CODE1 = "relateApplyBarCode1";
	private static final String PARAM_RELATE_APPLY_BAR_CODE2 = "relateApplyBarCode2";
	
	public String flag; // Y成功, N为失败
	public String message; // 失败提示消息
	public String relateBarCode; //A关联的C的barCode
	public String relateApplyBarCode1;
	public String relateApplyBarCode2;
	
	public ApplyBar applyBar;
	/**
	 * Never null on a new instance; it starts as an empty Vector.
	 */
	public Vector<ApplyBar> applyBarList = new Vector<ApplyBar>();

	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "queryApplyCoveragePlanCForA";
	
	
	
	public static QueryApplyCoveragePlanCForARspinfo parseJson(String content){	
		
		QueryApplyCoveragePlanCForARspinfo rspInfo = new QueryApplyCoveragePlanCForARspinfo();
		
		try{

			LorviRelLog.logInfo("QueryApplyCoveragePlanCForARspinfo响应："+content);
			
			JSONObject json = new JSONObject(content);
			
			
			JSONObject msg_obj = json.getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			
			
			if(checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE) ){
			
				JSONObject param_obj = msg_obj.getJSONObject("param");	
				// error is read as a string and parsed; non-numeric text throws and the catch sets
				// -3, while an absent or null key leaves error as it was.
				if(param_obj.has("error")&& !param_obj.isNull("error")){
					String errorStr = param_obj.getString("error");
					rspInfo.error = Integer.parseInt(errorStr);
				}
				
				if(rspInfo.error == 0){
					
					rspInfo.flag = param_obj.getString(PARAM_FLAG);
					if("Y".equals(rspInfo.flag)){
						// relateBarCode is required when flag is Y, so a missing key ends the
						// parse with -3; the two apply bar codes are optional and stay null when
						// absent or JSON null.
						rspInfo.relateBarCode = param_obj.getString(PARAM_RELATE_BAR_CODE);
						if(!param_obj.isNull(PARAM_RELATE_APPLY_BAR_CODE1))
							rspInfo.relateApplyBarCode1 = param_obj.getString(PARAM_RELATE_APPLY_BAR_CODE1);
						if(!param_obj.isNull(PARAM_RELATE_APPLY_BAR_CODE2))
							rspInfo.relateApplyBarCode2 = param_obj.getString(PARAM_RELATE_APPLY_BAR_CODE2);
					}
					
					if(param_obj.isNull(PARAM_MESSAGE))
						rspInfo.message = null;
					else
						rspInfo.message = param_obj.getString(PARAM_MESSAGE);
					
					
					
					
				}else if(param_obj.isNull("errorMsg"))
					rspInfo.errorMsg = null;
				else
					rspInfo.errorMsg = param_obj.getString("errorMsg");
				
			}else{
				// Here a reply for another type or method is marked as a failure, while the
				// sibling parsers return such a reply with error untouched.
				rspInfo.error = -3;
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("QueryApplyCoveragePlanCForARspinfo", e.getMessage(), e);
		}		
		
		return rspInfo;
	}
	
}
