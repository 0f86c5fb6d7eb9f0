/*
 * Sends the prospectus-plan requests of PlanOpInterface over HTTP POST: each method fills a
 * dedicated request object, turns it into a JSON string with the stored Context, logs that string
 * and hands it with a fresh response handler to the inherited httpPostSendMsg. Nothing is
 * returned; each reply reaches the handler created for that call, so callers get results only
 * through those handler types. The Context given to the constructor is the only shared state and
 * goes into every getJson call.
 */
package com.lorvirel.msp.prospectus.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.prospectus.entity.GlobalDTO;
import com.lorvirel.msp.prospectus.entity.ProductDTO;
import com.lorvirel.msp.prospectus.handler.CalProductPemOrAmtHandler;
import com.lorvirel.msp.prospectus.handler.CheckRuleHandler;
import com.lorvirel.msp.prospectus.handler.DeletePlanInfoHandler;
import com.lorvirel.msp.prospectus.handler.GenPdfHandler;
import com.lorvirel.msp.prospectus.handler.GetMainProductParticularInfoHandler;
import com.lorvirel.msp.prospectus.handler.GetPlanHistoryListHandler;
import com.lorvirel.msp.prospectus.handler.GetPlanInfoHandler;
import com.lorvirel.msp.prospectus.handler.GetPlanMainProductHandler;
import com.lorvirel.msp.prospectus.handler.GetSubProductListHandler;
import com.lorvirel.msp.prospectus.handler.GetSubProductParticularInfoHandler;
import com.lorvirel.msp.prospectus.handler.InitAddProductPremPeriodAndCoverPeriodHandler;
import com.lorvirel.msp.prospectus.handler.QueryPdfHandler;
import com.lorvirel.msp.prospectus.handler.SavePlanHandler;
import com.lorvirel.msp.prospectus.handler.SendPlanEmailHandler;
import com.lorvirel.msp.prospectus.json.CalProductPemOrAmtReqInfo;
import com.lorvirel.msp.prospectus.json.CheckRuleReqInfo;
import com.lorvirel.msp.prospectus.json.DeletePlanInfoReqInfo;
import com.lorvirel.msp.prospectus.json.GenPdfReqInfo;
import com.lorvirel.msp.prospectus.json.GetMainProductParticularInfoReqInfo;
import com.lorvirel.msp.prospectus.json.GetPlanInfoReqInfo;
import com.lorvirel.msp.prospectus.json.GetPlanListReqInfo;
import com.lorvirel.msp.prospectus.json.GetPlanMainProductReqInfo;
import com.lorvirel.msp.prospectus.json.GetSubProductListReqInfo;
import com.lorvirel.msp.prospectus.json.GetSubProductParticularInfoReqInfo;
import com.lorvirel.msp.prospectus.json.InitAddProductPremPeriodAndCoverPeriodReqInfo;
import com.lorvirel.msp.prospectus.json.QueryPdfReqInfo;
import com.lorvirel.msp.prospectus.json.SavePlanReqInfo;
import com.lorvirel.msp.prospectus.json.SendPlanEmailReqInfo;

public class PlanHttpPostOp extends HttpPostOp implements PlanOpInterface{

    /**
     * Held for the life of the object and passed into every request builder's getJson; it is not
     * null-checked here, so a null Context reaches getJson unchanged.
     */
    Context context;

    /**
     * The only constructor, so every instance carries the Context its requests are built with.
     */
    public PlanHttpPostOp(Context context){
        this.context = context;
    }

    @Override
    public void getPlanList(String agentNo) {
        // The agent number is the only business value in this request; the reply goes to a new
        // GetPlanHistoryListHandler, and GetPlanHistoryListRspInfo's METHOD_VALUE is getPlanList,
        // the same name as this method.
        GetPlanListReqInfo req = new GetPlanListReqInfo();
        String req_msg = req.getJson(context,agentNo);
        LorviRelLog.logInfoByClass("getPlanList", "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new GetPlanHistoryListHandler());
    }

    @Override
    public void deletePlanInfo(String planId) {
        // Deletes by plan id alone; DeletePlanInfoRspInfo reports success only when error is 0 and
        // flag is exactly Y.
        DeletePlanInfoReqInfo req = new DeletePlanInfoReqInfo();
        String req_msg = req.getJson(context, planId);
        LorviRelLog.logInfoByClass("deletePlanInfo", "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new DeletePlanInfoHandler());
    }

    @Override
    public void queryPdf(String planId) {
        // Asks for the PDF of one plan by its id; the answer goes to QueryPdfHandler.
        QueryPdfReqInfo req = new QueryPdfReqInfo();
        String req_msg = req.getJson(context, planId);
        LorviRelLog.logInfoByClass("queryPdf", "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new QueryPdfHandler());
    }

    /**
     * 获取主产品列表
     * @param agencyNo
     * @param channelType
     */
    @Override
    public void getPlanMainProduct(String agencyNo,String channelType, String empType){
        // agencyNo, channelType and empType go to getJson in that order; the request is logged at
        // error level under the tag getMainProductList, not under this method's own name.
        GetPlanMainProductReqInfo req = new GetPlanMainProductReqInfo();
        String req_msg = req.getJson(context,agencyNo ,channelType, empType);
        LorviRelLog.logErrorByClass("getMainProductList", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetPlanMainProductHandler());
    }

    /**
     * 获取主产品特征信息
     * @param productCode
     */
    @Override
    public void getMainProductParticularInfo(String productCode){
        // Only the product code is sent; GetMainProductParticularInfoRspInfo fills its DTO from
        // the reply's mainProductParticularInfo entry.
        GetMainProductParticularInfoReqInfo req = new GetMainProductParticularInfoReqInfo();
        String req_msg = req.getJson(context, productCode);
        LorviRelLog.logErrorByClass("getMainProductParticularInfo", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetMainProductParticularInfoHandler());
    }

    /**
     * 试算保费或保额
     * @param globalDTO
     */
    @Override
    public void calProductPemOrAmt(GlobalDTO globalDTO) {
        // The whole GlobalDTO is serialised by getJson, and a reply that CalProductPemOrAmtRspInfo
        // accepts comes back as a separate GlobalDTO built by Gson.
        CalProductPemOrAmtReqInfo req = new CalProductPemOrAmtReqInfo();
        String req_msg = req.getJson(context, globalDTO);

        LorviRelLog.logErrorByClass("calProductPemOrAmt", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new CalProductPemOrAmtHandler());
    }


    /**
     * 获取附加险列表
     * @param productCode
     * @param userId
     */
    @Override
    public void getSubProductList(String userId, String productCode) {
        // userId comes before productCode both in this signature and in the getJson call, so
        // callers must pass the user id first.
        GetSubProductListReqInfo req = new GetSubProductListReqInfo();
        String req_msg = req.getJson(context, userId,productCode);
        LorviRelLog.logErrorByClass("getSubProductList", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetSubProductListHandler());
    }


    /**
     * 附加险特征信息
     * @param subProductCode
     */
    @Override
    public void getSubProductParticularInfo(String subProductCode) {
        // Sends only the sub-product code; no main product code or user id goes with it.
        GetSubProductParticularInfoReqInfo req = new GetSubProductParticularInfoReqInfo();
        String req_msg = req.getJson(context, subProductCode);
        LorviRelLog.logErrorByClass("getSubProductParticularInfo", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetSubProductParticularInfoHandler());
    }


    /**
     * 校验基础规则
     * @param globalDTO
     */
    @Override
    public void checkRule(GlobalDTO globalDTO,String userId) {
        // Sends the plan and the user id; CheckRuleRspInfo reads the outcome from ruleResultMap's
        // flag and message.
        CheckRuleReqInfo req = new CheckRuleReqInfo();
        String req_msg = req.getJson(context, globalDTO,userId);
        LorviRelLog.logErrorByClass("checkRule", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new CheckRuleHandler());
    }


    /**
     * 保存计划书
     */
    @Override
    public void savePlan(GlobalDTO globalDTO,String userId) {
        // Same inputs as checkRule; the request and SavePlanHandler are built fresh, so repeated
        // saves never share a handler.
        SavePlanReqInfo req = new SavePlanReqInfo();
        String req_msg = req.getJson(context, globalDTO,userId);

        LorviRelLog.logErrorByClass("savePlan", "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new SavePlanHandler());
    }


    @Override
    public void genPdf(GlobalDTO globalDTO) {
        // Sends the full GlobalDTO; GenPdfRspInfo takes the generated file from the reply's
        // pdfBase64 string.
        GenPdfReqInfo req = new GenPdfReqInfo();
        String req_msg = req.getJson(context, globalDTO);
        LorviRelLog.logErrorByClass("genPdf", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GenPdfHandler());
    }

    @Override
    public void sendPlanEmail(GlobalDTO globalDTO) {
        SendPlanEmailReqInfo req = new SendPlanEmailReqInfo();
        String req_msg = req.getJson(context, globalDTO);
        LorviRelLog.logErrorByClass("sendPlanEmail", "  param ==" + req_msg);
        httpPostSendMsg(req_msg, new SendPlanEmailHandler());
    }

    @Override
    public void initAddProductPremPeriodAndCoverPeriod(ProductDTO mainProduct, ProductDTO subProduct) {
        // Takes the main product and the added product together; unlike most methods above, the
        // log call carries no class tag.
        InitAddProductPremPeriodAndCoverPeriodReqInfo req = new InitAddProductPremPeriodAndCoverPeriodReqInfo();
        String req_msg = req.getJson(context, mainProduct, subProduct);
        LorviRelLog.logError( "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new InitAddProductPremPeriodAndCoverPeriodHandler());
    }

    @Override
    public void getPlanInfo(String planId) {
        // Fetches one saved plan by id; GetPlanInfoRspInfo turns the reply's globalDTO entry into
        // a GlobalDTO.
        GetPlanInfoReqInfo req = new GetPlanInfoReqInfo();
        String req_msg = req.getJson(context, planId);
        LorviRelLog.logError( "  param ==" + req_msg);

        httpPostSendMsg(req_msg, new GetPlanInfoHandler());
    }
}
