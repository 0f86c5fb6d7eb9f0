/*
 * Parses the getApplyLatentRelating reply of type C into ApplyBar records, each an apply bar code
 * with up to two related codes taken from the coveragePlanList array. Error 0 keeps flag, message
 * and, for flag "Y", resultFlag and the list; otherwise errorMsg is kept. A type or method
 * mismatch or any JSON failure sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyBar;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetApplyLatentRelatingRspinfo  extends JsonRspInfo{

	public static final String METHOD_VALUE = "getApplyLatentRelating";
	public static final String TYPE_VALUE = "C";
	private static final String PARAM_APPLY_BAR_CODE = "applyBarCode";
	public static final String PARAM_RESULT_FLAG = "resultFlag";
	public static final String PARAM_LIST = "coveragePlanList";
	public static final String PARAM_MESSAGE = "message";
	public static final String PARAM_FLAG = "flag";
	
	private String type;
	private String method;
	/**
	 * Starts as an empty Vector, so callers get an empty list rather than null when the array is
	 * absent or flag is not "Y".
	 */
	public Vector<ApplyBar> applyBarList = new Vector<ApplyBar>();
	public String flag;
	public String resultFlag;
	public ApplyBar applyBar;
	public String message;
	public String applyBarCode;
	private static final String PARAM_RELATE_APPLY_BAR_CODE1 = "relateApplyBarCode1";
	private static final String PARAM_RELATE_APPLY_BAR_CODE2 = "relateApplyBarCode2";
	public String relateApplyBarCode1;
	public String relateApplyBarCode2;
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static GetApplyLatentRelatingRspinfo parseJson(String content){
		GetApplyLatentRelatingRspinfo rspInfo = new GetApplyLatentRelatingRspinfo();
		try{
			LorviRelLog.logInfo("GetApplyLatentRelatingRspinfo响应："+content);
			
			JSONObject msg_obj = (new JSONObject(content)).getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				JSONObject param_obj = msg_obj.getJSONObject("param");
				// Skipped when error is absent or JSON null, leaving the field's prior value to
				// decide the branch below.
				if(param_obj.has("error") && !param_obj.isNull("error")){
					String errorStr = param_obj.getString("error");
					// The value is fetched as a string and parsed, so "0" yields 0; a non-numeric
					// value throws into the catch, giving -3.
					rspInfo.error = Integer.parseInt(errorStr);
				}
				if(rspInfo.error==0){
					rspInfo.flag = param_obj.getString("flag");
					if ("Y".equals(rspInfo.flag)) {
						rspInfo.resultFlag = param_obj.getString("resultFlag");
						if(param_obj.has(PARAM_LIST) && !param_obj.isNull(PARAM_LIST)) {
							JSONArray list = param_obj.getJSONArray(PARAM_LIST);
							for (int i = 0; i < list.length(); i++) {
								// applyBarCode is required; an entry without it throws, the catch
								// sets -3 and applyBarList keeps the entries added before it.
								String applyBarCod = list.getJSONObject(i).getString(PARAM_APPLY_BAR_CODE);
								String relatingApplyBarCode1 = null, relatingApplyBarCode2 = null;
								// isNull is also true for an absent key, so an entry with only
								// applyBarCode "A" and relateApplyBarCode1 "B" yields
								// ApplyBar("A", "B", null).
								if (!list.getJSONObject(i).isNull(PARAM_RELATE_APPLY_BAR_CODE1)) {
									relatingApplyBarCode1 = list.getJSONObject(i).getString(PARAM_RELATE_APPLY_BAR_CODE1);
								}
								if (!list.getJSONObject(i).isNull(PARAM_RELATE_APPLY_BAR_CODE2)) {
									relatingApplyBarCode2 = list.getJSONObject(i).getString(PARAM_RELATE_APPLY_BAR_CODE2);
								}
								ApplyBar applyBar = new ApplyBar(applyBarCod, relatingApplyBarCode1, relatingApplyBarCode2);
								rspInfo.applyBarList.add(applyBar);
							}
						}else{
							rspInfo.applyBarList = new Vector<ApplyBar>();
							
						}
					}
					if (param_obj.isNull("message")) {
                        rspInfo.message = null;
                    } else {
                        rspInfo.message = param_obj.getString("message");
                    }
				}else{
					if (param_obj.isNull("errorMsg")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = param_obj.getString("errorMsg");
                    }
				}
			}else{
				// Sets -3 here as well, so a reply meant for another call reads as a failure.
				rspInfo.error = -3;
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("GetApplyLatentRelatingRspinfo", e.getMessage(), e);
		}
		return rspInfo;
	}
}
