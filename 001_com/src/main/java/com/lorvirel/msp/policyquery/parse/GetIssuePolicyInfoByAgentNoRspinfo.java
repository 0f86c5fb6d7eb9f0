/*
 * Parses the issued-policy response. Common fields come from parseCommonPropertyReturnParam. Only
 * when type and method match and the call succeeded does each element of param's "list" become a
 * PolicyQueryBean. The returned object is never null, but its list may be null or partly filled.
 */
package com.lorvirel.msp.policyquery.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.policyquery.entity.PolicyQueryBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetIssuePolicyInfoByAgentNoRspinfo extends JsonRspInfo{
	public static final String TYPE_VALUE = "C";
	public static final String METHOD_VALUE = "getIssuePolicyInfoByAgentNo";
	public List<PolicyQueryBean>  policyQueryBeanList;
	
	public static GetIssuePolicyInfoByAgentNoRspinfo parseJson(String content) {
		GetIssuePolicyInfoByAgentNoRspinfo rspInfo = new GetIssuePolicyInfoByAgentNoRspinfo();
		// Runs outside the try, so an exception here propagates to the handler instead of being
		// printed.
		JSONObject param_obj = rspInfo.parseCommonPropertyReturnParam(content);
		try {
			LorviRelLog.logInfo(content);
			// A response for another type or method returns with policyQueryBeanList still null.
			if (!checkType(rspInfo.type, TYPE_VALUE)
					|| !checkMethod(rspInfo.method, METHOD_VALUE)) {
				return rspInfo;
			}
			if(!rspInfo.isSccuess){
				return rspInfo;
			}
			// An absent or JSON-null list leaves policyQueryBeanList null, while an empty array
			// gives an empty list.
			if(param_obj.has("list")&&!param_obj.isNull("list")){
				rspInfo.policyQueryBeanList = new ArrayList<PolicyQueryBean>();
				JSONArray array = param_obj.getJSONArray("list");
				// Each key is copied only if present. For example, with two elements where the
				// second has receivableBal "abc", getLong throws and the list keeps one bean.
				for(int i=0;i<array.length();i++){
					JSONObject jsonObj = array.getJSONObject(i);
					PolicyQueryBean  p = new PolicyQueryBean();
					if(jsonObj.has("appName")){
						p.setAppName(jsonObj.getString("appName"));
					}
					if(jsonObj.has("insName")){
						p.setInsName(jsonObj.getString("insName"));
					}
					if(jsonObj.has("receivableBal")){
						p.setReceivableBal(jsonObj.getLong("receivableBal"));
					}
					if(jsonObj.has("conBarCode")){
						p.setConBarCode(jsonObj.getString("conBarCode"));
					}
					if(jsonObj.has("effectDateStr")){
						p.setEffectDateStr(jsonObj.getString("effectDateStr"));
					}
					if(jsonObj.has("policyNo")){
						p.setPolicyNo(jsonObj.getString("policyNo"));
					}
					rspInfo.policyQueryBeanList.add(p);
				}
			}
		} catch (Exception e) {
			// Exceptions are only printed, and the partly filled rspInfo is still returned with
			// whatever error code the common parse set.
			e.printStackTrace();
		}
		
		return rspInfo;
	}
}
