/*
 * Parses the finishTask reply of type C by reading msg and param with org.json directly. With
 * matching type and method, error picks the branch: 0 keeps flag and message, anything else keeps
 * errorMsg. A JSON failure sets error to -3 and logs under the tag "finishTask".
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;

import org.json.JSONObject;

public class FinishTaskRsp extends JsonRspInfo{
		public static final String METHOD_VALUE = "finishTask";
		public static final String TYPE_VALUE = "C";
		public static final String PARAM_FLAG = "flag";
		public static final String PARAM_MESSAGE = "message";
		/**
		 * Set only when flag is "Y", and then always to "Y", since it is read from the same flag
		 * key; null otherwise.
		 */
		public String resultFlag;
		
		/**
		 * 解析内容为json格式
		 * @param content
		 * @return
		 */
		public static FinishTaskRsp parseJson(String content){
			FinishTaskRsp rspInfo = new FinishTaskRsp();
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
							rspInfo.resultFlag = param_obj.getString("flag");
						}
						// isNull is also true for an absent key, so a reply without message leaves
						// message null instead of throwing.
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
				LorviRelLog.logErrorByClass("finishTask", e.getMessage(), e);
			}
			return rspInfo;
		}
}
