/*
 * Implements the four product-introduction requests over HTTP POST. Each method builds a request
 * body from the matching request-info class using the stored Context, logs it through the error
 * log channel, and passes it to the inherited httpPostSendMsg with a new handler instance of the
 * matching kind. The constructor must supply the Context before any request is sent, since every
 * getJson call reads it.
 */
package com.lorvirel.msp.productintroduce.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.common.log.LorviRelLog;
import com.lorvirel.msp.productintroduce.handler.GetFileInfoHandler;
import com.lorvirel.msp.productintroduce.handler.GetMatchedMspFileInfoHandler;
import com.lorvirel.msp.productintroduce.handler.GetProductIntroduceListHandler;
import com.lorvirel.msp.productintroduce.handler.GetProductListHandler;
import com.lorvirel.msp.productintroduce.json.GetFileInfoReqInfo;
import com.lorvirel.msp.productintroduce.json.GetMatchedMspFileInfoReqInfo;
import com.lorvirel.msp.productintroduce.json.GetProductIntroduceListReqInfo;
import com.lorvirel.msp.productintroduce.json.GetProductListReqInfo;

public class ProductIntroduceHttpPostOp extends HttpPostOp implements ProductIntroduceOpInterface {
    /**
     * Set only by the constructor and passed into every getJson call made by this object.
     */
    Context context;
    public ProductIntroduceHttpPostOp(Context context) {
        this.context = context;
    }

    @Override
    public void getProductList(String channelType, String status) {
        GetProductListReqInfo req = new GetProductListReqInfo();
        // The caller's arguments reach getJson unchanged; this class does not check channelType or
        // status for null or empty values.
        String req_msg = req.getJson(context, channelType, status);
        LorviRelLog.logError("getProductList  param ==" + req_msg);
        // A fresh handler is created for each call, so two requests sent by the same object never
        // share a handler instance.
        httpPostSendMsg(req_msg, new GetProductListHandler());
    }

    @Override
    public void getProductIntroduceList(String listid, String status) {
        GetProductIntroduceListReqInfo req = new GetProductIntroduceListReqInfo();
        String req_msg = req.getJson(context, listid, status);
        LorviRelLog.logError("getProductIntroduceList  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetProductIntroduceListHandler());
    }

    @Override
    public void getMatchedMspFileInfo(String fileInfoSeq) {
        GetMatchedMspFileInfoReqInfo req = new GetMatchedMspFileInfoReqInfo();
        String req_msg = req.getJson(context, fileInfoSeq);
        LorviRelLog.logError("getMatchedMspFileInfo  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetMatchedMspFileInfoHandler());
    }

    @Override
    public void getFileInfo(String fileid) {
        GetFileInfoReqInfo req = new GetFileInfoReqInfo();
        String req_msg = req.getJson(context, fileid);
        LorviRelLog.logError("getFileInfo  param ==" + req_msg);
        httpPostSendMsg(req_msg, new GetFileInfoHandler());
    }
}
