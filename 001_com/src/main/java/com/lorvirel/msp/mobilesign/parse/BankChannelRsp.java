/*
 * Parses the getBankChannelReq reply of type D by reading msg and its param object directly with
 * org.json. After type and method match, error picks the branch: 0 keeps flag and message and, for
 * flag "Y", resultCode and the list of bank categories; any other value keeps errorMsg. A JSON
 * failure sets error to -3 and returns the partly filled object.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BankChannelRsp extends JsonRspInfo{
		public static final String METHOD_VALUE = "getBankChannelReq";
		public static final String TYPE_VALUE = "D";
		public static final String PARAM_FLAG = "flag";
		public static final String PARAM_MESSAGE = "message";
		public String flag;
		public String resultCode;
		public String resultMsg;
		public String message;
		public String bankCategory;
		public String bankChannel; //银行渠道
		public String description;
		/**
		 * These private fields hide the inherited type and method, so checkType and checkMethod
		 * here compare the values read in parseJson.
		 */
		private String type;
		private String method;
	    /**
	     * Null unless flag is "Y" and a non-null list is present; an empty array gives an empty
	     * ArrayList.
	     */
	    public List<DataType> moreInfo;
		/**
		 * 解析内容为json格式
		 * @param content
		 * @return
		 */
		public static BankChannelRsp parseJson(String content){
			BankChannelRsp rspInfo = new BankChannelRsp();
			try{
				LorviRelLog.logInfo(content);
				
				JSONObject msg_obj = (new JSONObject(content)).getJSONObject("msg");
				rspInfo.type = msg_obj.getString("type");
				rspInfo.method = msg_obj.getString("method");
				if( checkType(rspInfo.type,TYPE_VALUE) && checkMethod(rspInfo.method,METHOD_VALUE) ){
					JSONObject param_obj = msg_obj.getJSONObject("param");
					rspInfo.error = param_obj.getInt("error");
					if(rspInfo.error==0){
						rspInfo.flag = param_obj.getString("flag");
						if ("Y".equals(rspInfo.flag)) {
							rspInfo.resultCode = param_obj.getString("resultCode");
							
							if (param_obj.has("list") && !param_obj.isNull("list")) {
								JSONArray infoJsonArray = param_obj.getJSONArray("list");
								rspInfo.moreInfo = new ArrayList<DataType>();
								DataType dataType;
								
								for (int i = 0; i < infoJsonArray.length(); i++) {
									JSONObject obj = infoJsonArray.getJSONObject(i);
									// Each entry must have bankCategory and description; a missing
									// key throws, the catch sets error to -3, and moreInfo keeps
									// only the entries added before it.
									dataType = new DataType(obj.getString("bankCategory"), obj.getString("description"));
									rspInfo.moreInfo.add(dataType);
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
				LorviRelLog.logErrorByClass("BankChannelRsp", e.getMessage(), e);
			}
			return rspInfo;
		}
}
