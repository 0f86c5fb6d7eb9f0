/*
 * Parses the getBankConfigList reply of type D, reading msg and param directly with org.json. When
 * type and method match and error is 0, flag and message are kept and, for flag "Y", each
 * bankConfigs entry becomes a DataType; a non-zero error keeps errorMsg instead. A JSON failure
 * anywhere sets error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankConfigRsp extends JsonRspInfo{
	public static final String METHOD_VALUE = "getBankConfigList";
	public static final String TYPE_VALUE = "D";
	public static final String PARAM_FLAG = "flag";
	public static final String PARAM_MESSAGE = "message";
    public static final String PARAM_BANKCONFIGS = "bankConfigs";
	public String flag;
	public String message;
    /**
     * Null unless flag is "Y" and bankConfigs is present and non-null.
     */
    public List<DataType> bankConfigs;
    /**
     * Private, so they hide the inherited type and method and are the values checkType and
     * checkMethod compare in parseJson.
     */
    private String type;
    private String method;
	/**
	 * 解析内容为json格式
	 * @param content
	 * @return
	 */
	public static BankConfigRsp parseJson(String content){
		BankConfigRsp rspInfo = new BankConfigRsp();
		try{
			LorviRelLog.logInfo(content);
			
			JSONObject msg_obj = (new JSONObject(content)).getJSONObject("msg");
			rspInfo.type = msg_obj.getString("type");
			rspInfo.method = msg_obj.getString("method");
			if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
				JSONObject param_obj = msg_obj.getJSONObject("param");
				// getInt throws when error is missing, so a reply without it ends with error -3
				// rather than a default.
				rspInfo.error = param_obj.getInt("error");
				if(rspInfo.error==0){
					rspInfo.flag = param_obj.getString("flag");
					if ("Y".equals(rspInfo.flag)) {
                        if (param_obj.has(PARAM_BANKCONFIGS) && !param_obj.isNull(PARAM_BANKCONFIGS)) {
                            JSONArray infoJsonArray = param_obj.getJSONArray(PARAM_BANKCONFIGS);
                            rspInfo.bankConfigs = new ArrayList<DataType>();
                            DataType dataType;
                            for (int i = 0; i < infoJsonArray.length(); i++) {
                                JSONObject obj = infoJsonArray.getJSONObject(i);
                                String accountNoType = obj.getString("accountNoType");
                                String remark = obj.getString("remark");
                                // Pairs accountNoType with remark; for example two entries give a
                                // two-element list in the reply's order. Either key missing
                                // throws, leaving error -3 and a partial list.
                                dataType = new DataType(accountNoType, remark);
                                rspInfo.bankConfigs.add(dataType);
                            }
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
			}
		}catch(Exception e){
			rspInfo.error = -3;
			LorviRelLog.logErrorByClass("BankConfigRsp", e.getMessage(), e);
		}
		return rspInfo;
	}
}
