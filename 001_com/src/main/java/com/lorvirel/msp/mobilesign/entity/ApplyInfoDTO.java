/*
 * Carries one mobile application request as a serializable bag of state: operator and device
 * identifiers, channel and health-note flags, the applicant and insured client records, the main
 * and additional products, beneficiaries, questionnaires, account authorization data and a result
 * flag with message. The no-argument constructor fills each nested record and list with an empty
 * instance and sets default flags. Most object getters also recreate an empty instance whenever
 * the field has been set to null, so callers can chain calls such as getApplicant().getX() without
 * null checks. The agent, the questionnaire DTO list, the questionnaire map and every plain string
 * field get no such treatment and can come back null.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ApplyInfoDTO implements Serializable {
	
	/**
	 * Fixed version id; keeping it unchanged lets instances serialized earlier still deserialize
	 * as long as the field layout stays compatible, while changing it makes them fail to load.
	 */
	private static final long serialVersionUID = 4896291368534281449L;
	private String mspNo;
	private String policyNo; 
	private String operator; //操作人员
	private String operatorBranch; //操作机构
	private String isNeedNewestHealthNote; //投保人是否需要最新的健康声明
	private String isApplicantNeedHealthNote; //投保人是否需要做风险评估
	private String equipType; //用于承接不同设备端的操作类别，如pad
	private String equipSeq; //此流水号用于标识与设备端同时存取操作的数据
	private String insuredIsChild;
	private String channelType; //代理，柜面，农网
	private String hasPayed;
	/**
	 * Created in the constructor and recreated by its getter whenever it is null; it holds the
	 * incoming and outgoing account pair.
	 */
	private ClientAuthorizedAccountDomain clientAuthorizedAccountDomain;
	/**
	 * Not created in the constructor and returned as-is by its getter, so it stays null until a
	 * caller sets it.
	 */
	private MspApplyAgent mspApplyAgent;
	
	private MspApplyInfo mspApplyInfo;
	private MspApplyReport mspApplyReport;
	private List<MspApplyQuestionnaire> mspApplyQuestionnaires;
	private List<PolicyBeneficiary> policyBeneficiarys;
	/**
	 * Also left null by the constructor and never created on demand, unlike
	 * mspApplyQuestionnaires, so callers must check for null before iterating it.
	 */
	private List<PolicyQuestionnaireDTO> policyQuestionnaireDTO;
	private ClientInfoDTO applicant;
	private ClientInfoDTO insureds;
	private String hasPreView;
	private MspApplyProduct mainProduct;
	private List<MspApplyProduct> addProducts;
	private MspAuthorizedAccount mspAuthorizedAccount;
	/**
	 * Starts at "1" here and is set to "1" again in the constructor; resultMessage has no default
	 * and stays null until set.
	 */
	private String resultFlag = "1";
	private String resultMessage;
	/**
	 * Free-form questionnaire data keyed by string; nothing initializes it, so getQuestionnaire
	 * returns null until setQuestionnaire is called.
	 */
	private Map<String, Object> questionnaire;
	public MspApplyAgent getMspApplyAgent() {
		return mspApplyAgent;
	}
	public void setMspApplyAgent(MspApplyAgent mspApplyAgent) {
		this.mspApplyAgent = mspApplyAgent;
	}
	public List<PolicyQuestionnaireDTO> getPolicyQuestionnaireDTO() {
		return policyQuestionnaireDTO;
	}
	public void setPolicyQuestionnaireDTO(
			List<PolicyQuestionnaireDTO> policyQuestionnaireDTO) {
		this.policyQuestionnaireDTO = policyQuestionnaireDTO;
	}
	public String getHasPreView() {
		return hasPreView;
	}
	public void setHasPreView(String hasPreView) {
		this.hasPreView = hasPreView;
	}

	/**
	 * Has no default and is not touched by the constructor, so it reads back null until set.
	 */
	private String moreThen20;
	public String getMoreThen20() {
		return moreThen20;
	}
	public void setMoreThen20(String moreThen20) {
		this.moreThen20 = moreThen20;
	}
	
	public String getInsuredIsChild() {
		return insuredIsChild;
	}
	public void setInsuredIsChild(String insuredIsChild) {
		this.insuredIsChild = insuredIsChild;
	}
	
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	/**
	 * Each instance gets its own new objects here, so two DTOs never share a list or client record
	 * created by this constructor; hasPayed starts as "0" and hasPreView as "N".
	 */
	public ApplyInfoDTO(){
		this.resultFlag = "1";
		this.hasPayed = "0";
		this.hasPreView = "N";
		this.mspApplyInfo = new MspApplyInfo();
		this.mspApplyReport  = new MspApplyReport();
		this.mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
		this.policyBeneficiarys = new ArrayList<PolicyBeneficiary>();
		this.applicant = new ClientInfoDTO();
		this.insureds = new ClientInfoDTO();
		this.mainProduct = new MspApplyProduct();
		this.addProducts=new ArrayList<MspApplyProduct>();
		this.clientAuthorizedAccountDomain = new ClientAuthorizedAccountDomain();
		this.mspAuthorizedAccount = new MspAuthorizedAccount();
	}
	public String getHasPayed() {
		return hasPayed;
	}
	public void setHasPayed(String hasPayed) {
		this.hasPayed = hasPayed;
	}
	
	public String getEquipSeq() {
		return equipSeq;
	}
	public void setEquipSeq(String equipSeq) {
		this.equipSeq = equipSeq;
	}
	
	public String getEquipType() {
		return equipType;
	}
	public void setEquipType(String equipType) {
		this.equipType = equipType;
	}
	
	public String getIsApplicantNeedHealthNote() {
		return isApplicantNeedHealthNote;
	}
	public void setIsApplicantNeedHealthNote(String isApplicantNeedHealthNote) {
		this.isApplicantNeedHealthNote = isApplicantNeedHealthNote;
	}

	public String getIsNeedNewestHealthNote() {
		return isNeedNewestHealthNote;
	}
	public void setIsNeedNewestHealthNote(String isNeedNewestHealthNote) {
		this.isNeedNewestHealthNote = isNeedNewestHealthNote;
	}
	
	public String getOperatorBranch() {
		return operatorBranch;
	}
	public void setOperatorBranch(String operatorBranch) {
		this.operatorBranch = operatorBranch;
	}
	
	public String getOperator() {
		return operator;
	}
	public void setOperator(String operator) {
		this.operator = operator;
	}
	
	public String getPolicyNo() {
		return policyNo;
	}
	public void setPolicyNo(String policyNo) {
		this.policyNo = policyNo;
	}
	public String getMspNo() {
		return mspNo;
	}
	public void setMspNo(String mspNo) {
		this.mspNo = mspNo;
	}
	/**
	 * Fallback on null: if a caller stored null through the setter, the next get replaces it with
	 * an empty MspAuthorizedAccount and keeps it, so later gets return that same object.
	 */
	public MspAuthorizedAccount getMspAuthorizedAccount() {
		if(mspAuthorizedAccount == null){
			mspAuthorizedAccount = new MspAuthorizedAccount();
		}
		return mspAuthorizedAccount;
	}
	public void setMspAuthorizedAccount(MspAuthorizedAccount mspAuthorizedAccount) {
		this.mspAuthorizedAccount = mspAuthorizedAccount;
	}
	public ClientAuthorizedAccountDomain getClientAuthorizedAccountDomain() {
		if(clientAuthorizedAccountDomain==null){
			clientAuthorizedAccountDomain = new ClientAuthorizedAccountDomain();
		}
		return clientAuthorizedAccountDomain;
	}
	public void setClientAuthorizedAccountDomain(
			ClientAuthorizedAccountDomain clientAuthorizedAccountDomain) {
		this.clientAuthorizedAccountDomain = clientAuthorizedAccountDomain;
	}
	
	/**
	 * Returns the live list, not a copy, so callers add beneficiaries by changing the result; the
	 * other list getters behave the same way.
	 */
	public List<PolicyBeneficiary> getPolicyBeneficiarys() {
		if(policyBeneficiarys == null){
			policyBeneficiarys = new ArrayList<PolicyBeneficiary>();
		}
		return policyBeneficiarys;
	}
	public void setPolicyBeneficiarys(List<PolicyBeneficiary> policyBeneficiarys) {
		this.policyBeneficiarys = policyBeneficiarys;
	}
	public MspApplyInfo getMspApplyInfo() {
		if(mspApplyInfo == null){
			mspApplyInfo = new MspApplyInfo();
		}
		return mspApplyInfo;
	}
	public void setMspApplyInfo(MspApplyInfo mspApplyInfo) {
		this.mspApplyInfo = mspApplyInfo;
	}
	public MspApplyReport getMspApplyReport() {
		if(mspApplyReport == null){
			mspApplyReport = new MspApplyReport();
		}
		return mspApplyReport;
	}
	public void setMspApplyReport(MspApplyReport mspApplyReport) {
		this.mspApplyReport = mspApplyReport;
	}
	public List<MspApplyQuestionnaire> getMspApplyQuestionnaires() {
		if(mspApplyQuestionnaires == null){
			mspApplyQuestionnaires = new ArrayList<MspApplyQuestionnaire>();
		}
		return mspApplyQuestionnaires;
	}
	public void setMspApplyQuestionnaires(
			List<MspApplyQuestionnaire> mspApplyQuestionnaires) {
		this.mspApplyQuestionnaires = mspApplyQuestionnaires;
	}
	/**
	 * Same null-replacing pattern: setMainProduct(null) followed by getMainProduct() yields a new
	 * empty product rather than null.
	 */
	public MspApplyProduct getMainProduct() {
		if(mainProduct == null){
			mainProduct = new MspApplyProduct();
		}
		return mainProduct;
	}
	public void setMainProduct(MspApplyProduct mainProduct) {
		this.mainProduct = mainProduct;
	}
	public List<MspApplyProduct> getAddProducts() {
		if(addProducts == null){
			addProducts=new ArrayList<MspApplyProduct>();
		}
		return addProducts;
	}
	public void setAddProducts(List<MspApplyProduct> addProducts) {
		this.addProducts = addProducts;
	}
	public ClientInfoDTO getApplicant() {
		if(applicant == null){
			applicant = new ClientInfoDTO();
		}
		return applicant;
	}
	public void setApplicant(ClientInfoDTO applicant) {
		this.applicant = applicant;
	}
	/**
	 * Holds one ClientInfoDTO, created here when the field is null.
	 */
	public ClientInfoDTO getInsureds() {
		if(insureds == null){
			insureds = new ClientInfoDTO();
		}
		return insureds;
	}
	public void setInsureds(ClientInfoDTO insureds) {
		this.insureds = insureds;
	}
	/**
	 * No null fallback here: after setResultFlag(null) this returns null, even though construction
	 * sets "1".
	 */
	public String getResultFlag() {
		return resultFlag;
	}
	public void setResultFlag(String resultFlag) {
		this.resultFlag = resultFlag;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	/**
	 * Stores the caller's map by reference, so later changes the caller makes to that map are
	 * visible through getQuestionnaire.
	 */
	public void setQuestionnaire(Map<String, Object> questionnaire) {
		this.questionnaire = questionnaire;
		
	}
	public Map<String, Object> getQuestionnaire() {
		return questionnaire;
	}
	
}
