/*
 * Implements the waiting-deal calls by pairing a request builder with a reply handler. Each method
 * builds the JSON body with its ReqInfo class, using the stored Context for the version. It then
 * posts the body through the inherited httpPostSendMsg together with a fresh handler. The handler
 * later parses the reply and dispatches the matching event or an error, so none of these methods
 * return data themselves.
 */
package com.lorvirel.msp.waitingdeal.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.waitingdeal.handler.CancelApplyHandler;
import com.lorvirel.msp.waitingdeal.handler.GetApplyInfoHandler;
import com.lorvirel.msp.waitingdeal.handler.QueryBreakInfoHandler;
import com.lorvirel.msp.waitingdeal.handler.QueryWaitingTaskHandler;
import com.lorvirel.msp.waitingdeal.json.CancelApplyReqInfo;
import com.lorvirel.msp.waitingdeal.json.GetApplyInfoReqInfo;
import com.lorvirel.msp.waitingdeal.json.QueryBreakInfoReqInfo;
import com.lorvirel.msp.waitingdeal.json.QueryWaitingTaskReqInfo;

public class WaitingDealOp extends HttpPostOp implements WaitingDealInterface{
	
	/**
	 * Needed only for getVersion when building request bodies; kept from construction.
	 */
	private Context context;

	public WaitingDealOp(Context context) {
		super();
		this.context = context;
	}
	@Override
	public void getTaskList(String finishFlagType,String taskType,String userId) {
		QueryWaitingTaskHandler handler = new QueryWaitingTaskHandler();
		QueryWaitingTaskReqInfo req = new QueryWaitingTaskReqInfo();
		String jsonText = req.getJson(context, finishFlagType,taskType,userId);
		// Any RuntimeException from getJson propagates before anything is sent.
		httpPostSendMsg(jsonText, handler);
	}
	
	@Override
	public void queryBreakInfoByPosBatchNo(String taskCode) {
		QueryBreakInfoHandler handler = new QueryBreakInfoHandler();
		QueryBreakInfoReqInfo req = new QueryBreakInfoReqInfo();
		// taskCode is sent as the PosBatchNo parameter.
		String jsonText = req.getJson(context, taskCode);
		httpPostSendMsg(jsonText, handler);
	}
	
	@Override
	public void getApplyInfo(String mspNo) {
		GetApplyInfoHandler handler = new GetApplyInfoHandler();
		GetApplyInfoReqInfo req = new GetApplyInfoReqInfo();
		String jsonText = req.getJson(context, mspNo);
		httpPostSendMsg(jsonText, handler);
	}
	
	//取消申请
	@Override
	public void cancelApply(String mspNo){
		// A new handler is created for each call, so no handler instance is shared between
		// requests.
		CancelApplyHandler handler = new CancelApplyHandler();
		CancelApplyReqInfo req = new CancelApplyReqInfo();
		String jsonText = req.getJson(context, mspNo);
		httpPostSendMsg(jsonText, handler);
	}
}
