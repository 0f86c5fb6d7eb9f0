/*
 * Builds the list of saved plans from a getPlanList reply, reading msg and msg.param by hand
 * instead of through parseCommonPropertyReturnParam. Each element of param.list becomes a
 * PlanInfoDTO with its id, name, holder, issue date, channel type and balance, and isSuccess is
 * set only when error is 0 and flag is Y. All results sit in public fields, and parseJson returns
 * this even when parsing stops part way.
 */
package com.lorvirel.msp.prospectus.parse;

import android.text.TextUtils;

import com.lorvirel.msp.common.json.JsonRspInfo;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.PlanInfoDTO;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlanHistoryListRspInfo  extends JsonRspInfo{
    public       String  type  ;
    public       String  method  ;
    public       String  flag  ;
    public       String  message  ;
    /**
     * True only after a full parse with error 0 and flag exactly Y; for example flag "Y" with
     * error 1 keeps it false and skips the list.
     */
    public       boolean  isSuccess  = false;
    /**
     * Null when list is absent, null or empty; it is created only when the array has at least one
     * element, so callers must test for null before reading its size.
     */
    public       List<PlanInfoDTO>  planList  ;

    public GetPlanHistoryListRspInfo parseJson(String jsonContent ){
        LorviRelLog.logInfoByClass("GetPlanHistoryListRspInfo" , "jsonContent===" + jsonContent);

        if(TextUtils.isEmpty(jsonContent))return this;
        try {

            JSONObject jsonobj = new JSONObject(jsonContent);
            JSONObject jsonMsg = jsonobj.getJSONObject("msg");
            method = jsonMsg.getString("method");
            type = jsonMsg.getString("type");
            if(checkType(type, TYPE_VALUE) && checkMethod(method, METHOD_VALUE)  ){
                if(!jsonMsg.isNull("param")){
                    JSONObject jsonParam = jsonMsg.getJSONObject("param");


                    if(jsonParam.has(PARAM_FLAG)&&!jsonParam.isNull(PARAM_FLAG))flag = jsonParam.getString(PARAM_FLAG);
                    if(jsonParam.has("error"))error = jsonParam.getInt("error");

                    // When param has no error key, the inherited error value is used as it stands.
                    if( error == 0){
                        if(!jsonParam.isNull(PARAM_MESSAGE))message = jsonParam.getString(PARAM_MESSAGE);
                        else message = null;

                        if(jsonParam.has(PARAM_LIST)&&!jsonParam.isNull(PARAM_LIST)){

                            JSONArray planListJsonArray = jsonParam.getJSONArray(PARAM_LIST);

                            if(planListJsonArray!=null && planListJsonArray.length()>0){

                                planList = new ArrayList<PlanInfoDTO>();

                                for(int i=0;i< planListJsonArray.length();i++){

                                    // getJSONObject throws if an element is not an object, ending
                                    // the loop; entries already added stay in planList while
                                    // isSuccess stays false.
                                    JSONObject planJsonObject = planListJsonArray.getJSONObject(i);

                                    PlanInfoDTO planInfo = new PlanInfoDTO();

                                    // getString throws JSONException for a missing key, so a plan
                                    // lacking any of these six string fields or receivableBal
                                    // stops the whole parse at that point, with earlier plans
                                    // kept.
                                    if(planJsonObject.getString("planId")!= null ){
                                        planInfo.setPlanId(planJsonObject.getString("planId"));
                                    }
                                    if(planJsonObject.getString("planName") != null ){
                                        planInfo.setPlanName(planJsonObject.getString("planName"));
                                    }
                                    if(planJsonObject.getString("holderName") != null){
                                        planInfo.setHolderName(planJsonObject.getString("holderName"));
                                    }
                                    if(planJsonObject.getString("issueDate") != null){
                                        planInfo.setIssueDate(planJsonObject.getString("issueDate"));
                                    }
                                    if(planJsonObject.getString("channelType") != null ){
                                        planInfo.setChannelType(planJsonObject.getString("channelType"));
                                    }
                                    if(planJsonObject.getString("holderId") != null){
                                        planInfo.setHolderId(planJsonObject.getString("holderId"));
                                    }
                                    // receivableBal is copied only when non-zero, so a value of 0
                                    // leaves whatever PlanInfoDTO holds by default.
                                    if(planJsonObject.getDouble("receivableBal") !=0 ){
                                        planInfo.setReceivableBal(planJsonObject.getDouble("receivableBal"));
                                    }

                                    planList.add(planInfo);
                                }

                            }
                        }

                        //获取计划书列表
                        if("Y".equals(flag))  isSuccess=true;
                    }

                    // Read again outside the error check so a failed request still exposes the
                    // server's message; a JSON null clears it.
                    if(!jsonParam.isNull(PARAM_MESSAGE))message = jsonParam.getString(PARAM_MESSAGE);
                    else message = null;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
        return this;
    }

    public static final String METHOD_VALUE = "getPlanList";
    public final String TYPE_VALUE = "E";

    public final String PARAM_FLAG = "flag";
    public final String PARAM_MESSAGE = "message";
    public final String PARAM_LIST = "list";
}
