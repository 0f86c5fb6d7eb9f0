/*
 * Parses the getAllIdType reply of type C into a list of identity-document types, reading msg and
 * param with org.json directly. After type and method match, error 0 keeps flag and message and,
 * for flag "Y", converts the list array; a non-zero error keeps errorMsg. Any JSON failure sets
 * error to -3.
 */
package com.lorvirel.msp.mobilesign.parse;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.login.entity.DataType;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class GetAllIdTypeRsp extends JsonRspInfo {
    public static final String METHOD_VALUE = "getAllIdType";
    public static final String TYPE_VALUE = "C";
    public static final String PARAM_IDCARDTYPELIST = "idCardTypelist";
    /**
     * Null unless flag is "Y" and list is present and non-null; an empty array gives an empty
     * list.
     */
    public List<DataType> idCardTypelist;
    /**
     * 解析内容为json格式
     * 
     * @param content
     * @return
     */
    public static GetAllIdTypeRsp parseJson(String content) {
        GetAllIdTypeRsp rspInfo = new GetAllIdTypeRsp();
        try {
            LorviRelLog.logInfo(content);
            JSONObject msg_obj = (new JSONObject(content)).getJSONObject("msg");
            rspInfo.type = msg_obj.getString("type");
            rspInfo.method = msg_obj.getString("method");
            if (checkType(rspInfo.type, TYPE_VALUE) && checkMethod(rspInfo.method, METHOD_VALUE)) {
                JSONObject param_obj = msg_obj.getJSONObject("param");
                // getInt throws if error is missing or not numeric, which ends in error -3.
                rspInfo.error = param_obj.getInt("error");
                if (rspInfo.error == 0) {
                    rspInfo.flag = param_obj.getString("flag");
                    if ("Y".equals(rspInfo.flag)) {
                        if (param_obj.has("list") && !param_obj.isNull("list")) {
                            JSONArray infoJsonArray = param_obj.getJSONArray("list");
                            rspInfo.idCardTypelist = new ArrayList<DataType>();
                            DataType dataType;
                            for (int i = 0; i < infoJsonArray.length(); i++) {
                                JSONObject obj = infoJsonArray.getJSONObject(i);
                                // Both keys are required; a missing one throws, the catch sets
                                // error to -3 and idCardTypelist keeps the entries added so far.
                                String idType = obj.getString("idType");
                                String idTypeName = obj.getString("idTypeName");
                                // Built with the no-argument constructor and setters, idType
                                // becoming the id and idTypeName the name; for example two array
                                // entries give two DataType objects in array order.
                                dataType = new DataType();
                                dataType.setId(idType);
                                dataType.setName(idTypeName);
                                rspInfo.idCardTypelist.add(dataType);
                            }
                        }
                    }
                    // isNull is true for an absent key as well, so a missing message gives null
                    // rather than an exception.
                    if (param_obj.isNull("message")) {
                        rspInfo.message = null;
                    } else {
                        rspInfo.message = param_obj.getString("message");
                    }
                } else {
                    if (param_obj.isNull("errorMsg")) {
                        rspInfo.errorMsg = null;
                    } else {
                        rspInfo.errorMsg = param_obj.getString("errorMsg");
                    }
                }
            }
        } catch (Exception e) {
            rspInfo.error = -3;
            LorviRelLog.logErrorByClass("GetAllIdTypeRsp", e.getMessage(), e);
        }
        return rspInfo;
    }
}
