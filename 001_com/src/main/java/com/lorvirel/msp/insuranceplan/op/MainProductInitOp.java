/*
 * Sends the insurance-plan product requests over HTTP POST. Each method pairs a new request
 * builder with a new response handler. The builder turns the arguments and the stored Context into
 * JSON text, and httpPostSendMsg posts that text along with the handler that receives the reply.
 * The Context given at construction is shared by all four calls and supplies the version field.
 */
package com.lorvirel.msp.insuranceplan.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.insuranceplan.handler.CalInsPremBaseHandler;
import com.lorvirel.msp.insuranceplan.handler.ChkProductHandler;
import com.lorvirel.msp.insuranceplan.handler.MainProductInitHandler;
import com.lorvirel.msp.insuranceplan.handler.PremCalTypeHandler;
import com.lorvirel.msp.insuranceplan.json.CalInsPremBaseReqinfo;
import com.lorvirel.msp.insuranceplan.json.ChkProductReqInfo;
import com.lorvirel.msp.insuranceplan.json.MainProductInitReqInfo;
import com.lorvirel.msp.insuranceplan.json.PremCalTypeReqInfo;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;

public class MainProductInitOp extends HttpPostOp implements MainProductInitInterface {
	/**
	 * Kept for the object's lifetime and handed to every request builder so that getVersion can
	 * read the version.
	 */
	private Context context;

	public MainProductInitOp(Context context) {
		this.context = context;
	}

	@Override
	public void mainProductInit(String productCode, String userId) {
		MainProductInitHandler handler = new MainProductInitHandler();
		MainProductInitReqInfo req = new MainProductInitReqInfo();
		String jsonText = req.getJson(context, productCode, userId);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void getPremCalTypeByProductCode(String productCode) {
		PremCalTypeHandler handler = new PremCalTypeHandler();
		PremCalTypeReqInfo req = new PremCalTypeReqInfo();
		String jsonText = req.getJson(context, productCode);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void chkProductClass(String productCode) {
		ChkProductHandler handler = new ChkProductHandler();
		ChkProductReqInfo req = new ChkProductReqInfo();
		// ChkProductReqInfo.getJson returns null on a JSON error, and that null is passed on to
		// httpPostSendMsg unchanged.
		String jsonText = req.getJson(context, productCode);
		httpPostSendMsg(jsonText, handler);
	}

	@Override
	public void calInsPremBase(ApplyInfoDTO dto, String userId) {
		CalInsPremBaseHandler handler = new CalInsPremBaseHandler();
		CalInsPremBaseReqinfo req = new CalInsPremBaseReqinfo();
		String jsonText = req.getJson(context, dto, userId);
		httpPostSendMsg(jsonText, handler);
	}
}
