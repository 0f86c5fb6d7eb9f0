/*
 * Declares the remote operations of the mobile signing flow, each keyed by an mspNo, an apply bar
 * code, a user id, an apply DTO or other plain values. Every method returns void, so a caller gets
 * no result from the call itself. In MobileSignPostOp each call becomes one HTTP POST, and the
 * reply goes to a handler made for that request. The interface sets no order between calls.
 */
package com.lorvirel.msp.mobilesign.op;

import com.lorvirel.msp.mobilesign.entity.ApplyInfoDTO;
import com.lorvirel.msp.mobilesign.entity.DemandInputDTO;
import com.lorvirel.msp.mobilesign.entity.MspAuthorizedAccount;
import com.lorvirel.msp.mobilesign.entity.MspTransferData;

/**
 * Several methods take more than one String in a row. The compiler checks argument order only by
 * position, not by meaning, so a swapped call site still compiles.
 */
public interface MobileSignOpInterface {

	public void saveApplyInfoToCoreDb(ApplyInfoDTO applyInfoDTO, String userId);
	
	public void downloadApplyPdf(String mspNo);

	public void submitQuestionnaire(ApplyInfoDTO applyInfoDto, String userId, String questionnaireType);

	public void addSalesmanReport(ApplyInfoDTO applyInfoDto, String mspNo);

	public void isCApply(String applyBarCode);

	public void getApplyLatentRelating(String cApplyBarCode);

	/**
	 * The C bar code comes before the A bar code, and both follow the user id. Since all three are
	 * Strings, keep this order at every call site.
	 */
	public void relateAAndC(String userId, String cApplyBarCode, String aApplyBarCode);

	public void queryApplyCoveragePlanCForA(String cApplyBarCode);

	public void ownCheck(String mspNo);

	public void nextStepQuestionnaire(String userId, ApplyInfoDTO applyInfoDTO, String channelType,
			String agentExcellentLevel, String questionnaireType);

	public void issueByBarCode(String mspNo);

	public void previewQuestionnairePdf(String questionnaireType, ApplyInfoDTO applyInfoDTO);

	public void saveApplyInfoMsp(ApplyInfoDTO applyInfoDto, String userId);

	public void getMspClientRequestByMspNo(String mspNo);

	public void saveMspClientRequest(DemandInputDTO demandInputDTO);

	public void getMspNo();

	public void getBankChannelReq();

	public void getBankConfigList(String bankCategory);

	public void calAge(String birthDate);

	public void isChild(String birthDate);

	public void getAllIdType();

	public void getLastTransferResult(String mspNo);

	public void getTransferResult(String mspNo);
	
	public void payMessageForApp(String mspNo);

	public void pay(MspTransferData mspTransferData);

	public void updateClientAUthorizedAccount(String applyBarCode, MspAuthorizedAccount mspAuthorizedAccount);

	public void appHealthNoteCheck(ApplyInfoDTO applyInfoDto);

	public void saveNewestHealthReport(ApplyInfoDTO applyInfoDto);

	public void previewNewestHealthReportPdf(ApplyInfoDTO applyInfoDTO);
	
	public void getCountryList(String countryDesc);

	public void getSysDate();
	
	public void getOccupationByOccupationCode(String occupationCode);

	public void getVoicePwd(String mspNo);

	public void finishTask(String mspNo);

	/**
	 * Province, city and category codes are all Strings, so callers must keep this exact order.
	 */
	public void checkBankInfo(String bankProvinceCode, String bankCityCode, String bankCategoryCode);

	public void getFirstPremDueInfo(String applyBarCode);
	
	public void chkBeforeUpdateAccount(String mspNo);
	
	public void clearPwd();
	
	public void delayedPay(String mspNo);

	public void getClientInfo(String clientName, String sexCode, String birthday, String idType, String idNo);

	public void checkPhoneCode(String checkCode);

}
