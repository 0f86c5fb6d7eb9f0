/*
 * Turns the JSON reply of the saveApplyInfoToCoreDb call into a response object. The shared parent
 * parse hands back the param object, and only when type is C, method matches, error is 0 and flag
 * is Y are the three flag strings, the application DTO and the rule problem texts copied out of
 * it. Any other reply returns the object untouched, and an exception stops parsing and returns
 * whatever was filled so far.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SaveApplyInfoToCoreDbRspinfo extends JsonRspInfo {
	public static final String TYPE_VALUE = "C";

	public static final String METHOD_VALUE = "saveApplyInfoToCoreDb";
	
	public static final String PARAM_CAN_NEXT = "canNext";
	
	public static final String PARAM_MAIN_PRODUCT_OVER_ONE_YEAR = "mainProductOverOneYear";
	
	public static final String PARAM_IS_NEW_PRODUCT = "isNewProduct";
	
	public static final String PARAM_APPLY_INFO_DTO = "APPLY_INFO_DTO";
	
	public static final String PARAM_RULE_CHECK_RESULT = "RULE_CHECK_RESULT";
	
	public static final String PARAM_PROBLEM_DESC = "PROBLEM_DESC";
	
	public String canNext;
	
	public String mainProductOverOneYear;
	
	public String isNewProduct;
	
	public ApplyInfoDTO applyInfoDTO;

	public List<String> ruleResultList;
	

	public SaveApplyInfoToCoreDbRspinfo() {
	}
	public static SaveApplyInfoToCoreDbRspinfo parseJson(String jsonStr) {
		SaveApplyInfoToCoreDbRspinfo rspInfo = new SaveApplyInfoToCoreDbRspinfo();
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(jsonStr);
		try {
			LorviRelLog.logInfo(jsonStr);
			// All four checks must pass; otherwise the branch is skipped and the final return
			// hands back the object with none of its own fields set.
			if (checkType(rspInfo.type, TYPE_VALUE)
					&& checkMethod(rspInfo.method, METHOD_VALUE)
					&& rspInfo.error == 0 && "Y".equals(rspInfo.flag)) {
				// Each optional string is copied only when the key exists and is not JSON null, so
				// an absent key leaves the field null.
				if(param_obj.has(PARAM_CAN_NEXT)&&!param_obj.isNull(PARAM_CAN_NEXT)){
					rspInfo.canNext = param_obj.getString(PARAM_CAN_NEXT);
				}	
				
				if(param_obj.has(PARAM_MAIN_PRODUCT_OVER_ONE_YEAR)&&!param_obj.isNull(PARAM_MAIN_PRODUCT_OVER_ONE_YEAR)){
					rspInfo.mainProductOverOneYear = param_obj.getString(PARAM_MAIN_PRODUCT_OVER_ONE_YEAR);
				}
				
				if(param_obj.has(PARAM_IS_NEW_PRODUCT)&&!param_obj.isNull(PARAM_IS_NEW_PRODUCT)){
					rspInfo.isNewProduct = param_obj.getString(PARAM_IS_NEW_PRODUCT);
				}
				
				if(param_obj.has(PARAM_APPLY_INFO_DTO)&&!param_obj.isNull(PARAM_APPLY_INFO_DTO)){
					JSONObject applyJsonObject = param_obj.getJSONObject(PARAM_APPLY_INFO_DTO);
					// Date fields in the DTO are read with this pattern; a date string in any
					// other layout makes fromJson throw, which the catch below swallows, leaving
					// applyInfoDTO null.
					Gson gson = new GsonBuilder().serializeNulls().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
					ApplyInfoDTO applyInfoDTO = gson.fromJson(applyJsonObject.toString(),ApplyInfoDTO.class);
					rspInfo.applyInfoDTO = applyInfoDTO;
				}
				
				if(param_obj.has(PARAM_RULE_CHECK_RESULT)&&!param_obj.isNull(PARAM_RULE_CHECK_RESULT)){
					JSONArray ruleArray = param_obj.getJSONArray(PARAM_RULE_CHECK_RESULT);
					// An empty array returns early, so ruleResultList stays null rather than
					// becoming an empty list; callers see null both for a missing key and for [].
					if(ruleArray==null ||ruleArray.length()<=0){
						return rspInfo;
					}
					List<String> ruleResultList = new ArrayList<String>();
					// The list is attached before it is filled, so an exception mid-loop still
					// leaves the entries gathered so far on the response.
					rspInfo.ruleResultList = ruleResultList;
					for(int i=0;i<ruleArray.length();i++){
						JSONObject jsonObject = ruleArray.getJSONObject(i);
						// Entries without a PROBLEM_DESC value are skipped: with three entries
						// where the second lacks it, the list ends with two texts.
						if(jsonObject==null ||!jsonObject.has(PARAM_PROBLEM_DESC)||jsonObject.isNull(PARAM_PROBLEM_DESC)){
							continue;
						}
						String problemDesc = jsonObject.getString(PARAM_PROBLEM_DESC);
						ruleResultList.add(problemDesc);
					}
				}
				
				return rspInfo;
			}

		} catch (Exception e) {
			// Errors are only printed; the caller gets back the partly filled object with no error
			// marker set here.
			e.printStackTrace();
		}
		
		
		return rspInfo;
		
	}
}
