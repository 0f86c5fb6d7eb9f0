/*
 * Turns each operation of the mobile signing interface into one HTTP POST. A method builds a
 * request JSON string from the Android Context and its arguments through the matching Reqinfo
 * class. It then hands that string, with a newly created matching Handler, to httpPostSendMsg
 * inherited from HttpPostOp. Nothing is returned to the caller; whatever the server answers goes
 * to the handler sent with that request. The only state is the Context stored at construction,
 * which every request builder reads, and no method here checks its arguments or enforces an order
 * between calls.
 */
package com.lorvirel.msp.mobilesign.op;

import android.content.Context;

import com.lorvirel.msp.common.http.HttpPostOp;
import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.DemandInputDTO;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;
import com.lorvirel.msp.mobilesign.handler.AddSalesmanReportHandler;
import com.lorvirel.msp.mobilesign.handler.AppHealthNoteCheckHandler;
import com.lorvirel.msp.mobilesign.handler.BankChannelHandler;
import com.lorvirel.msp.mobilesign.handler.BankConfigHandler;
import com.lorvirel.msp.mobilesign.handler.CalAgeHandler;
import com.lorvirel.msp.mobilesign.handler.CheckBankInfoHandler;
import com.lorvirel.msp.mobilesign.handler.CheckPhoneCodeHandler;
import com.lorvirel.msp.mobilesign.handler.ChkBeforeUpdateAccountHandler;
import com.lorvirel.msp.mobilesign.handler.ClearPwdHandler;
import com.lorvirel.msp.mobilesign.handler.DelayedPayHandler;
import com.lorvirel.msp.mobilesign.handler.DownloadApplyPdfHandler;
import com.lorvirel.msp.mobilesign.handler.FinishTaskHandler;
import com.lorvirel.msp.mobilesign.handler.GetAllIdTypeHandler;
import com.lorvirel.msp.mobilesign.handler.GetApplyLatentRelatingHandler;
import com.lorvirel.msp.mobilesign.handler.GetClientInfoHandler;
import com.lorvirel.msp.mobilesign.handler.GetCountryListHandler;
import com.lorvirel.msp.mobilesign.handler.GetFirstPremDueInfoHandler;
import com.lorvirel.msp.mobilesign.handler.GetLastTransferResultHandler;
import com.lorvirel.msp.mobilesign.handler.GetMspClientRequestHandler;
import com.lorvirel.msp.mobilesign.handler.GetMspNoHandler;
import com.lorvirel.msp.mobilesign.handler.GetOccupationByOccupationCodeHandler;
import com.lorvirel.msp.mobilesign.handler.GetSysDateHandler;
import com.lorvirel.msp.mobilesign.handler.GetTransferResultHandler;
import com.lorvirel.msp.mobilesign.handler.GetVoicePwdHandler;
import com.lorvirel.msp.mobilesign.handler.IsCApplyHandler;
import com.lorvirel.msp.mobilesign.handler.IsChildHandler;
import com.lorvirel.msp.mobilesign.handler.IssueByBarCodeHandler;
import com.lorvirel.msp.mobilesign.handler.NextStepQuestionnaireHandler;
import com.lorvirel.msp.mobilesign.handler.OwnCheckHandler;
import com.lorvirel.msp.mobilesign.handler.PayHandler;
import com.lorvirel.msp.mobilesign.handler.PayMessageHandler;
import com.lorvirel.msp.mobilesign.handler.PreviewNewestHealthReportPdfHandler;
import com.lorvirel.msp.mobilesign.handler.PreviewQuestionnairePdfHandler;
import com.lorvirel.msp.mobilesign.handler.QueryApplyCoveragePlanCForAHandler;
import com.lorvirel.msp.mobilesign.handler.RelateAAndCHandler;
import com.lorvirel.msp.mobilesign.handler.SaveApplyInfoMspHandler;
import com.lorvirel.msp.mobilesign.handler.SaveApplyInfoToCoreDbHandler;
import com.lorvirel.msp.mobilesign.handler.SaveMspClientRequestHandler;
import com.lorvirel.msp.mobilesign.handler.SaveNewestHealthReportHandler;
import com.lorvirel.msp.mobilesign.handler.SubmitQuestionnaireHandler;
import com.lorvirel.msp.mobilesign.handler.UpdateClientAUthorizedAccountHandler;
import com.lorvirel.msp.mobilesign.json.AddSalesmanReportReqinfo;
import com.lorvirel.msp.mobilesign.json.AppHealthNoteCheckReqinfo;
import com.lorvirel.msp.mobilesign.json.BankChannelReqInfo;
import com.lorvirel.msp.mobilesign.json.BankConfigReqInfo;
import com.lorvirel.msp.mobilesign.json.CalAgeReqinfo;
import com.lorvirel.msp.mobilesign.json.CheckBankInfoReqinfo;
import com.lorvirel.msp.mobilesign.json.CheckPhoneCodeReqinfo;
import com.lorvirel.msp.mobilesign.json.ChkBeforeUpdateAccountReqinfo;
import com.lorvirel.msp.mobilesign.json.ClearPwdReqinfo;
import com.lorvirel.msp.mobilesign.json.DelayedPayReqinfo;
import com.lorvirel.msp.mobilesign.json.DownloadApplyPdfReqinfo;
import com.lorvirel.msp.mobilesign.json.FinishTaskReqInfo;
import com.lorvirel.msp.mobilesign.json.GetAllIdTypeReqinfo;
import com.lorvirel.msp.mobilesign.json.GetApplyLatentRelatingReqinfo;
import com.lorvirel.msp.mobilesign.json.GetClientInfoReqInfo;
import com.lorvirel.msp.mobilesign.json.GetCountryListReqinfo;
import com.lorvirel.msp.mobilesign.json.GetFirstPremDueInfoReqinfo;
import com.lorvirel.msp.mobilesign.json.GetLastTransferResultReqinfo;
import com.lorvirel.msp.mobilesign.json.GetMspClientRequestReqinfo;
import com.lorvirel.msp.mobilesign.json.GetMspNoReqinfo;
import com.lorvirel.msp.mobilesign.json.GetOccupationByOccupationCodeReqinfo;
import com.lorvirel.msp.mobilesign.json.GetSysDateReqInfo;
import com.lorvirel.msp.mobilesign.json.GetTransferResultReqinfo;
import com.lorvirel.msp.mobilesign.json.GetVoicePwdReqInfo;
import com.lorvirel.msp.mobilesign.json.IsCApplyReqinfo;
import com.lorvirel.msp.mobilesign.json.IsChildReqinfo;
import com.lorvirel.msp.mobilesign.json.IssueByBarCodeReqinfo;
import com.lorvirel.msp.mobilesign.json.NextStepQuestionnaireReqinfo;
import com.lorvirel.msp.mobilesign.json.OwnCheckReqinfo;
import com.lorvirel.msp.mobilesign.json.PayMessageReqInfo;
import com.lorvirel.msp.mobilesign.json.PayReqinfo;
import com.lorvirel.msp.mobilesign.json.PreviewNewestHealthReportPdfReqinfo;
import com.lorvirel.msp.mobilesign.json.PreviewQuestionnairePdfReqinfo;
import com.lorvirel.msp.mobilesign.json.QueryApplyCoveragePlanCForAReqinfo;
import com.lorvirel.msp.mobilesign.json.RelateAAndCReqinfo;
import com.lorvirel.msp.mobilesign.json.SaveApplyInfoMspReqinfo;
import com.lorvirel.msp.mobilesign.json.SaveApplyInfoToCoreDbReqinfo;
import com.lorvirel.msp.mobilesign.json.SaveMspClientRequestReqinfo;
import com.lorvirel.msp.mobilesign.json.SaveNewestHealthReportReqinfo;
import com.lorvirel.msp.mobilesign.json.SubmitQuestionnaireReqinfo;
import com.lorvirel.msp.mobilesign.json.UpdateClientAUthorizedAccountReqinfo;

/**
 * Sending is left to httpPostSendMsg from the superclass; this class only pairs each request
 * builder with its handler.
 */
public class MobileSignPostOp extends HttpPostOp implements MobileSignOpInterface {
	/**
	 * Kept for the object's lifetime and passed as the first argument to every getJson call. It is
	 * set only in the constructor and never reassigned.
	 */
	private Context context;

	/**
	 * Stores the Context as given, with no null check. HttpPostOp is initialized through its
	 * no-argument constructor, because no super call is written.
	 */
	public MobileSignPostOp(Context context) {
		this.context = context;
	}
	
	/**
	 * The interface takes the DTO before the user id, but this builder's getJson receives the user
	 * id first. For example, saveApplyInfoToCoreDb(dto, "u1") builds getJson(context, "u1", dto).
	 */
	@Override
	public void saveApplyInfoToCoreDb(ApplyInfoDTO applyInfoDTO, String userId) {
		// A new handler is made on each call, so no handler instance is shared between two
		// requests sent from this object.
		SaveApplyInfoToCoreDbHandler handler = new SaveApplyInfoToCoreDbHandler();
		// The JSON is built before sending. If getJson throws, httpPostSendMsg is never reached
		// and no request goes out.
		String reqinfo = new SaveApplyInfoToCoreDbReqinfo().getJson(context, userId, applyInfoDTO);
		// The string and its handler travel together, which is how each reply is tied to the
		// method that asked for it.
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Sends only the mspNo. Any PDF data that comes back is handled by DownloadApplyPdfHandler,
	 * since this method returns nothing.
	 */
	@Override
	public void downloadApplyPdf(String mspNo) {
		DownloadApplyPdfHandler handler = new DownloadApplyPdfHandler();
		String reqinfo = new DownloadApplyPdfReqinfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, handler);
	}
	
	/**
	 * The user id, DTO and questionnaire type reach getJson in that order, which differs from the
	 * interface's DTO-first order.
	 */
	@Override
	public void submitQuestionnaire(ApplyInfoDTO applyInfoDto, String userId, String questionnaireType) {
		SubmitQuestionnaireHandler handler = new SubmitQuestionnaireHandler();
		String reqinfo = new SubmitQuestionnaireReqinfo().getJson(context, userId, applyInfoDto, questionnaireType);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Here the DTO goes before the mspNo, the same order the caller used.
	 */
	@Override
	public void addSalesmanReport(ApplyInfoDTO applyInfoDto, String mspNo) {
		AddSalesmanReportHandler handler = new AddSalesmanReportHandler();
		String reqinfo = new AddSalesmanReportReqinfo().getJson(context, applyInfoDto, mspNo);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Sends the bar code alone. The answer is only visible through IsCApplyHandler, not through a
	 * return value.
	 */
	@Override
	public void isCApply(String applyBarCode) {
		IsCApplyHandler handler = new IsCApplyHandler();
		String reqinfo = new IsCApplyReqinfo().getJson(context, applyBarCode);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void getApplyLatentRelating(String cApplyBarCode) {
		GetApplyLatentRelatingHandler handler = new GetApplyLatentRelatingHandler();
		String reqinfo = new GetApplyLatentRelatingReqinfo().getJson(context, cApplyBarCode);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Both bar codes are passed in the interface's order, C before A, after the user id. Swapping
	 * the two arguments at a call site would swap them in the request too, since both are plain
	 * Strings.
	 */
	@Override
	public void relateAAndC(String userId, String cApplyBarCode, String aApplyBarCode) {
		RelateAAndCHandler handler = new RelateAAndCHandler();
		String reqinfo = new RelateAAndCReqinfo().getJson(context, userId, cApplyBarCode, aApplyBarCode);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void queryApplyCoveragePlanCForA(String cApplyBarCode) {
		QueryApplyCoveragePlanCForAHandler handler = new QueryApplyCoveragePlanCForAHandler();
		String reqinfo = new QueryApplyCoveragePlanCForAReqinfo().getJson(context, cApplyBarCode);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Sends just the mspNo; the outcome of the check reaches only OwnCheckHandler.
	 */
	@Override
	public void ownCheck(String mspNo) {
		OwnCheckHandler handler = new OwnCheckHandler();
		String reqinfo = new OwnCheckReqinfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, handler);
	}
	
	/**
	 * The five arguments go to getJson unchanged and in the caller's order. channelType and
	 * agentExcellentLevel are plain Strings with no checking here.
	 */
	@Override
	public void nextStepQuestionnaire(String userId, ApplyInfoDTO applyInfoDTO, String channelType,
			String agentExcellentLevel, String questionnaireType) {
		NextStepQuestionnaireHandler handler = new NextStepQuestionnaireHandler();
		String reqinfo = new NextStepQuestionnaireReqinfo().getJson(context, userId, applyInfoDTO, channelType, agentExcellentLevel, questionnaireType);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void issueByBarCode(String mspNo) {
		// Same mspNo-only shape as ownCheck, paired with the issuing builder and handler.
		IssueByBarCodeHandler handler = new IssueByBarCodeHandler();
		String reqinfo = new IssueByBarCodeReqinfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * The questionnaire type is passed before the DTO, matching the interface order.
	 */
	@Override
	public void previewQuestionnairePdf(String questionnaireType, ApplyInfoDTO applyInfoDTO) {
		PreviewQuestionnairePdfHandler handler = new PreviewQuestionnairePdfHandler();
		String reqinfo = new PreviewQuestionnairePdfReqinfo().getJson(context, questionnaireType, applyInfoDTO);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Unlike saveApplyInfoToCoreDb, this builder receives the DTO before the user id. For example,
	 * saveApplyInfoMsp(dto, "u1") builds getJson(context, dto, "u1"), so keep each order tied to
	 * its own Reqinfo when editing.
	 */
	@Override
	public void saveApplyInfoMsp(ApplyInfoDTO applyInfoDto, String userId) {
		SaveApplyInfoMspHandler handler = new SaveApplyInfoMspHandler();
		String reqinfo = new SaveApplyInfoMspReqinfo().getJson(context, applyInfoDto, userId);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * The mspNo is the only caller value placed in this request.
	 */
	@Override
	public void getMspClientRequestByMspNo(String mspNo) {
		GetMspClientRequestHandler handler = new GetMspClientRequestHandler();
		String reqinfo = new GetMspClientRequestReqinfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Takes a DemandInputDTO rather than an ApplyInfoDTO and passes it straight to the builder.
	 */
	@Override
	public void saveMspClientRequest(DemandInputDTO demandInputDTO) {
		SaveMspClientRequestHandler handler = new SaveMspClientRequestHandler();
		String reqinfo = new SaveMspClientRequestReqinfo().getJson(context, demandInputDTO);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * One of the requests built from the Context alone, with no caller argument.
	 * getBankChannelReq, getAllIdType, getSysDate and clearPwd follow the same shape.
	 */
	@Override
	public void getMspNo() {
		GetMspNoHandler handler = new GetMspNoHandler();
		String reqinfo = new GetMspNoReqinfo().getJson(context);
		httpPostSendMsg(reqinfo, handler);
	}
	
	@Override
	public void getBankChannelReq() {
		BankChannelHandler handler = new BankChannelHandler();
		String reqinfo = new BankChannelReqInfo().getJson(context);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * The category string is forwarded as is, so an empty or null value reaches getJson unchanged.
	 */
	@Override
	public void getBankConfigList(String bankCategory) {
		BankConfigHandler handler = new BankConfigHandler();
		String reqinfo = new BankConfigReqInfo().getJson(context, bankCategory);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * The birth date stays a String here. No parsing or format check happens in this class before
	 * it is sent.
	 */
	@Override
	public void calAge(String birthDate){
		CalAgeHandler handler = new CalAgeHandler();
		String reqinfo = new CalAgeReqinfo().getJson(context,birthDate);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Same birthDate-only request shape as calAge, paired with a different builder and handler.
	 */
	@Override
	public void isChild(String birthDate) {
		IsChildHandler handler = new IsChildHandler();
		String reqinfo = new IsChildReqinfo().getJson(context,birthDate);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void getAllIdType(){
		GetAllIdTypeHandler handler = new GetAllIdTypeHandler();
		String reqinfo = new GetAllIdTypeReqinfo().getJson(context);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * getLastTransferResult and getTransferResult both send just the mspNo. They differ only in
	 * the builder and handler used.
	 */
	@Override
	public void getLastTransferResult(String mspNo) {
		GetLastTransferResultHandler handler = new GetLastTransferResultHandler();
		String reqinfo = new GetLastTransferResultReqinfo().getJson(context,mspNo);
		httpPostSendMsg(reqinfo, handler);
	}
	
	@Override
	public void getTransferResult(String mspNo) {
		GetTransferResultHandler handler = new GetTransferResultHandler();
		String reqinfo = new GetTransferResultReqinfo().getJson(context,mspNo);
		httpPostSendMsg(reqinfo, handler);
	}
	
	/**
	 * Sends the mspNo; the payment message is only delivered through PayMessageHandler.
	 */
	@Override
	public void payMessageForApp(String mspNo) {
		PayMessageHandler handler = new PayMessageHandler();
		String reqinfo = new PayMessageReqInfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, handler);		
	}

	/**
	 * The whole MspTransferData object is handed to the builder; this class reads none of its
	 * fields.
	 */
	@Override
	public void pay(MspTransferData mspTransferData) {
		PayHandler handler = new PayHandler();
		String reqinfo = new PayReqinfo().getJson(context, mspTransferData);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * The bar code comes first and the account object second, in the same order the interface
	 * declares.
	 */
	@Override
	public void updateClientAUthorizedAccount(String applyBarCode, MspAuthorizedAccount mspAuthorizedAccount) {
		UpdateClientAUthorizedAccountHandler handler = new UpdateClientAUthorizedAccountHandler();
		String reqinfo = new UpdateClientAUthorizedAccountReqinfo().getJson(context, applyBarCode, mspAuthorizedAccount);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Sends only the DTO; which of its fields go into the request is decided inside
	 * AppHealthNoteCheckReqinfo.
	 */
	@Override
	public void appHealthNoteCheck(ApplyInfoDTO applyInfoDto) {
		AppHealthNoteCheckHandler handler = new AppHealthNoteCheckHandler();
		String reqinfo = new AppHealthNoteCheckReqinfo().getJson(context, applyInfoDto);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Saving and previewing the newest health report each send only the DTO, through separate
	 * builders and handlers.
	 */
	@Override
	public void saveNewestHealthReport(ApplyInfoDTO applyInfoDto) {
		SaveNewestHealthReportHandler handler = new SaveNewestHealthReportHandler();
		String reqinfo = new SaveNewestHealthReportReqinfo().getJson(context, applyInfoDto);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void previewNewestHealthReportPdf(ApplyInfoDTO applyInfoDTO) {
		PreviewNewestHealthReportPdfHandler handler = new PreviewNewestHealthReportPdfHandler();
		String reqinfo = new PreviewNewestHealthReportPdfReqinfo().getJson(context, applyInfoDTO);
		httpPostSendMsg(reqinfo, handler);
	}

	
	/**
	 * The description string is passed through unchanged; the list itself arrives only through
	 * GetCountryListHandler.
	 */
	@Override
	public void getCountryList(String countryDesc) {
		GetCountryListHandler handler = new GetCountryListHandler();
		String reqinfo = new GetCountryListReqinfo().getJson(context, countryDesc);
		httpPostSendMsg(reqinfo, handler);
	}

	@Override
	public void getSysDate(){
		GetSysDateHandler handler = new GetSysDateHandler();
		String reqinfo = new GetSysDateReqInfo().getJson(context);
		httpPostSendMsg(reqinfo, handler);
	}
	
	@Override	
	public void getOccupationByOccupationCode(String occupationCode){
		// The occupation code is forwarded unchecked, so an unknown code still produces a request.
		GetOccupationByOccupationCodeHandler handler = new GetOccupationByOccupationCodeHandler();
		String reqinfo = new GetOccupationByOccupationCodeReqinfo().getJson(context,occupationCode);
		httpPostSendMsg(reqinfo, handler);
	}
	
	/**
	 * Sends only the mspNo; the voice password is not returned here and reaches only
	 * GetVoicePwdHandler.
	 */
	@Override
	public void getVoicePwd(String mspNo) {
		GetVoicePwdHandler handler = new GetVoicePwdHandler();
		String reqinfo = new GetVoicePwdReqInfo().getJson(context,mspNo);
		httpPostSendMsg(reqinfo, handler);
	}

	/**
	 * Sends the mspNo with FinishTaskHandler. Nothing here marks any local state as finished,
	 * since the class keeps no state besides the Context.
	 */
	@Override
	public void finishTask(String mspNo) {
		FinishTaskHandler handler = new FinishTaskHandler();
		String reqInfo = new FinishTaskReqInfo().getJson(context,mspNo);
		httpPostSendMsg(reqInfo,handler);
	}

	@Override
	public void checkBankInfo(String bankProvinceCode, String bankCityCode, String bankCategoryCode) {
		CheckBankInfoHandler handler = new CheckBankInfoHandler();
		String reqinfo = new CheckBankInfoReqinfo().getJson(context,bankProvinceCode,bankCityCode,bankCategoryCode);
		httpPostSendMsg(reqinfo,handler);
	}

	@Override
	public void getFirstPremDueInfo(String applyBarCode) {
		// Keyed by an apply bar code rather than an mspNo, unlike most payment-related calls in
		// this class.
		GetFirstPremDueInfoHandler handler = new GetFirstPremDueInfoHandler();
		String reqinfo = new GetFirstPremDueInfoReqinfo().getJson(context,applyBarCode);
		httpPostSendMsg(reqinfo,handler);
	}

	/**
	 * Sends only the mspNo. This class does not tie this check to a later
	 * updateClientAUthorizedAccount call, so any required order is left to the caller.
	 */
	@Override
	public void chkBeforeUpdateAccount(String mspNo) {
		ChkBeforeUpdateAccountHandler handler = new ChkBeforeUpdateAccountHandler();
		String reqinfo = new ChkBeforeUpdateAccountReqinfo().getJson(context,mspNo);
		httpPostSendMsg(reqinfo,handler);
	}
	
	/**
	 * The handler is created inline, after the JSON is built. If getJson throws, no handler is
	 * made at all; otherwise this works like the other methods.
	 */
	@Override
	public void delayedPay(String mspNo) {
		String reqinfo = new DelayedPayReqinfo().getJson(context, mspNo);
		httpPostSendMsg(reqinfo, new DelayedPayHandler());
	}
	
	/**
	 * All five identity fields are forwarded as Strings in the declared order; none is checked or
	 * trimmed here.
	 */
	@Override
	public void getClientInfo(String clientName, String sexCode, String birthday, String idType, String idNo) {
		String reqinfo = new GetClientInfoReqInfo().getJson(context, clientName, sexCode, birthday, idType, idNo);
		httpPostSendMsg(reqinfo, new GetClientInfoHandler());
	}

	/**
	 * Builds the request from the Context alone through a local builder variable, then sends it
	 * with a new ClearPwdHandler.
	 */
	@Override
	public void clearPwd() {
		ClearPwdReqinfo req = new ClearPwdReqinfo();
		String reqinfo = req.getJson(context);
		httpPostSendMsg(reqinfo,new ClearPwdHandler());
	}

	/**
	 * The check code is sent as given. Whether it matches is only reported through
	 * CheckPhoneCodeHandler.
	 */
	@Override
	public void checkPhoneCode(String checkCode) {
		String reqinfo = new CheckPhoneCodeReqinfo().getJson(context,checkCode);
		httpPostSendMsg(reqinfo,new CheckPhoneCodeHandler());
	}
}
