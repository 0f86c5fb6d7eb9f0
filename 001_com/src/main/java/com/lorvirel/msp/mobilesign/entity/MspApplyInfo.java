/*
 * Holds one application record as a plain serializable bean: private fields with matching get and
 * set pairs, plus string constants for a table alias, property aliases and date patterns, and no
 * other logic. Every setter stores its argument unchanged and every getter returns the stored
 * reference, so the object does no validation, conversion or defaulting. Code fields such as
 * deptNo or applyStatus have separate Desc fields, and setting one never updates the other.
 * Nothing here reads or writes state inherited from BaseEntity.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * No constructor is declared, so only the implicit no-argument one exists and every field starts
 * as null, including the numeric ones, which are all boxed types.
 */
public class MspApplyInfo extends BaseEntity implements Serializable {

    /**
     * Pinned so serialized instances stay readable after a recompile; changing this number makes
     * Java serialization reject older streams of this class with InvalidClassException.
     */
    private static final long serialVersionUID = 4457905595794716191L;

    /**
     * The alias is a plain string equal to the simple class name; nothing in this class reads it.
     */
    public static final String TABLE_ALIAS = "MspApplyInfo";
    /**
     * Each ALIAS_ constant holds a property name as a string so callers can name a property
     * without a literal; no code here links a constant to its field, so renaming a field does not
     * update the matching constant.
     */
    public static final String ALIAS_APPLY_NO = "applyNo";
    public static final String ALIAS_APPLY_BAR_CODE = "applyBarCode";
    public static final String ALIAS_DEPT_NO = "deptNo";
    public static final String ALIAS_AGENT_NO = "agentNo";
    public static final String ALIAS_BRANCH_CODE = "branchCode";
    public static final String ALIAS_APPLICANT_NO = "applicantNo";
    public static final String ALIAS_APPLY_STATUS = "applyStatus";
    public static final String ALIAS_CHANNEL_TYPE = "channelType";
    public static final String ALIAS_APPLY_SOURCE = "applySource";
    public static final String ALIAS_SIGNED_DATE = "signedDate";
    public static final String ALIAS_FREQUENCY = "frequency";
    public static final String ALIAS_PREM_TYPE = "premType";
    public static final String ALIAS_SEND_TYPE = "sendType";
    public static final String ALIAS_SURVIVAL_PAY_TYPE = "survivalPayType";
    public static final String ALIAS_OVERFLOW_TO_NEXT = "overflowToNext";
    public static final String ALIAS_INSURE_IMME_INVEST = "insureImmeInvest";
    public static final String ALIAS_APL_OPTION = "aplOption";
    public static final String ALIAS_CURRENCY_CODE = "currencyCode";
    public static final String ALIAS_RECEIVABLE_BAL = "receivableBal";
    public static final String ALIAS_RECEIVABLE_ADD_BAL = "receivableAddBal";
    public static final String ALIAS_APPLICANT_HIGHT = "applicantHight";
    public static final String ALIAS_APPLICANT_WEIGHT = "applicantWeight";
    public static final String ALIAS_APPLICANT_INCOME_YEAR = "applicantIncomeYear";
    public static final String ALIAS_SMS_SERVICE = "smsService";
    public static final String ALIAS_SMS_PHONE = "smsPhone";
    public static final String ALIAS_SPECIAL_TERM = "specialTerm";
    public static final String ALIAS_SIGNED_PLACE = "signedPlace";
    public static final String ALIAS_INSURED_SIGN_STATUS = "insuredSignStatus";
    public static final String ALIAS_APPLICANT_SIGN_STATUS = "applicantSignStatus";
    public static final String ALIAS_AGENT_SIGN_STATUS = "agentSignStatus";
    public static final String ALIAS_APPLY_SIGN_STATUS = "applySignStatus";
    public static final String ALIAS_HAVE_ANNEX = "haveAnnex";
    public static final String ALIAS_HAVE_PROD_TEXT = "haveProdText";
    public static final String ALIAS_PROD_TEXT_SIGN_STATUS = "prodTextSignStatus";
    public static final String ALIAS_ADDED_DATUM = "addedDatum";
    public static final String ALIAS_ADDED_DATUM_YES = "addedDatumYes";
    public static final String ALIAS_ADDED_DATUM_SIGN_STATUS = "addedDatumSignStatus";
    public static final String ALIAS_PKG_CODE = "pkgCode";
    /**
     * The four audit aliases cover creator, creation date, last updater and update date; no code
     * in this class fills these fields automatically, so a caller must set them.
     */
    public static final String ALIAS_CREATED_USER = "createdUser";
    public static final String ALIAS_CREATED_DATE = "createdDate";
    public static final String ALIAS_UPDATED_USER = "updatedUser";
    public static final String ALIAS_UPDATED_DATE = "updatedDate";

    /**
     * Each pattern keeps only year, month and day, so a Date formatted with it loses its time of
     * day, for example a signedDate set at 09:15 and one set at 17:40 on the same day format to
     * the same text.
     */
    public static final String FORMAT_SIGNED_DATE = "yyyy-MM-dd";
    public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
    public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";

    /**
     * Unlike most fields here, mspNo has no ALIAS_ constant of its own.
     */
    private java.lang.String mspNo;
    private java.lang.String applyBarCode;
    /**
     * policyNo has no ALIAS_ constant either, so code that builds names from the constants cannot
     * refer to it.
     */
    private java.lang.String policyNo;
    private java.lang.String deptNo;
    private java.lang.String agentNo;
    private java.lang.String branchCode;
    private java.lang.String applicantNo;
    private java.lang.String applyStatus;
    private java.lang.String channelType;
    private java.lang.String applySource;
    /**
     * Stored as java.util.Date with time of day; FORMAT_SIGNED_DATE is the pattern paired with it
     * when rendering as text.
     */
    private java.util.Date signedDate;
    private java.lang.String frequency;
    private java.lang.String premType;
    private java.lang.String sendType;
    private java.lang.String survivalPayType;
    private java.lang.String overflowToNext;
    private java.lang.String insureImmeInvest;
    private java.lang.String aplOption;
    private java.lang.String currencyCode;
    /**
     * Both receivable amounts use BigDecimal, which keeps decimal values exact, so 0.10 plus 0.20
     * gives exactly 0.30 with add; the Double fields below use binary floating point instead.
     */
    private java.math.BigDecimal receivableBal;
    private java.math.BigDecimal receivableAddBal;
    /**
     * Boxed Double, so null means not set; unboxing a null value into a double primitive throws
     * NullPointerException.
     */
    private java.lang.Double applicantHight;
    private java.lang.Double applicantWeight;
    private java.lang.Double applicantIncomeYear;
    /**
     * From email through applicantAccountSeq the fields have no ALIAS_ constants, so they are
     * reachable only through their accessors.
     */
    private java.lang.String email;
    private java.lang.String applicantAddrHome;
    private java.lang.String applicantAddrOffice;
    private java.lang.String applicantAddrContact;
    private java.lang.String applicantPhoneHome;
    private java.lang.String applicantPhoneOffice;
    private java.lang.String applicantContactPhone;
    private java.lang.String applyContactPhone;
    private java.lang.String applicantAccountSeq;
    private java.lang.String smsService;
    private java.lang.String smsPhone;
    private java.lang.String specialTerm;
    private java.lang.String signedPlace;
    /**
     * The four sign status fields are independent strings; setting one never changes another or
     * applySignStatus.
     */
    private java.lang.String insuredSignStatus;
    private java.lang.String applicantSignStatus;
    private java.lang.String agentSignStatus;
    private java.lang.String applySignStatus;
    private java.lang.String haveAnnex;
    private java.lang.String haveProdText;
    private java.lang.String prodTextSignStatus;
    private java.lang.String addedDatum;
    private java.lang.String addedDatumYes;
    private java.lang.String addedDatumSignStatus;
    private java.lang.String pkgCode;
    /**
     * fillInPrem is a Double, not a BigDecimal like the receivable amounts, so sums of it follow
     * floating point rounding.
     */
    private java.lang.Double fillInPrem;
    private java.lang.String createdUser;
    /**
     * createdDate and updatedDate are set only through their setters; no code here stamps them
     * with the current time.
     */
    private java.util.Date createdDate;
    private java.lang.String updatedUser;
    private java.util.Date updatedDate;
    /**
     * The field starts with a lowercase letter followed by an uppercase one, which is why its
     * accessors are spelled geteSignature and seteSignature below.
     */
    private java.lang.String eSignature;
    private java.lang.String pkSerial;

    /**
     * Twelve Desc fields carry text kept beside the code fields; none has an ALIAS_ constant and
     * none is derived from its code field here.
     */
    private String deptNoDesc;
    private String agentNoDesc;
    private String branchCodeDesc;
    private String applyStatusDesc;
    private String channelTypeDesc;
    private String applySourceDesc;
    private String frequencyDesc;
    private String premTypeDesc;
    private String sendTypeDesc;
    private String survivalPayTypeDesc;
    private String aplOptionDesc;
    private String currencyCodeDesc;

    /**
     * Separate from applyStatus, and neither setter changes the other.
     */
    private String uwApplyStatus;


    private String mspSource;

    /**
     * Boxed Integer, so an unset age is null and auto-unboxing it into an int throws
     * NullPointerException.
     */
    private Integer appAge;

    private String applicantResidentType;

    private Double applicantFamilyIncomeYear;

    private Double applicantPremBudget;

    /**
     * Stored as a String like the other flag fields, with no restriction on its values.
     */
    private String fillDeadBeneficiary;

    /**
     * Getters and setters for the later-added fields come first; their order has no effect on
     * behaviour.
     */
    public String getApplicantResidentType() {
        return applicantResidentType;
    }

    /**
     * JavaBeans introspection strips "get" and decapitalizes "eSignature", whose first letter is
     * already lowercase, so the property name stays eSignature; a getter named getESignature would
     * yield the property ESignature instead.
     */
    public String geteSignature() {
        return eSignature;
    }

    /**
     * Paired with geteSignature, so bean tools see eSignature as one readable and writable
     * property.
     */
    public void seteSignature(String eSignature) {
        this.eSignature = eSignature;
    }

    public void setApplicantResidentType(String applicantResidentType) {
        this.applicantResidentType = applicantResidentType;
    }

    public Double getApplicantFamilyIncomeYear() {
        return applicantFamilyIncomeYear;
    }

    public void setApplicantFamilyIncomeYear(Double applicantFamilyIncomeYear) {
        this.applicantFamilyIncomeYear = applicantFamilyIncomeYear;
    }

    public Double getApplicantPremBudget() {
        return applicantPremBudget;
    }

    public void setApplicantPremBudget(Double applicantPremBudget) {
        this.applicantPremBudget = applicantPremBudget;
    }

    public String getMspSource() {
        return mspSource;
    }

    public void setMspSource(String mspSource) {
        this.mspSource = mspSource;
    }

    /**
     * Returns the boxed value, which may be null when no age was set.
     */
    public Integer getAppAge() {
        return appAge;
    }

    public void setAppAge(Integer appAge) {
        this.appAge = appAge;
    }

    public String getFillDeadBeneficiary() {
        return fillDeadBeneficiary;
    }

    public void setFillDeadBeneficiary(String fillDeadBeneficiary) {
        this.fillDeadBeneficiary = fillDeadBeneficiary;
    }

    public java.lang.String getMspNo() {
        return mspNo;
    }

    /**
     * Accepts any value, including null or an empty string; nothing checks format or uniqueness.
     */
    public void setMspNo(java.lang.String value) {
        this.mspNo = value;
    }

    public java.lang.String getApplyBarCode() {
        return applyBarCode;
    }

    public void setApplyBarCode(java.lang.String value) {
        this.applyBarCode = value;
    }

    public java.lang.String getPolicyNo() {
        return policyNo;
    }

    public void setPolicyNo(java.lang.String value) {
        this.policyNo = value;
    }

    public java.lang.String getDeptNo() {
        return deptNo;
    }

    public void setDeptNo(java.lang.String value) {
        this.deptNo = value;
    }

    public java.lang.String getAgentNo() {
        return agentNo;
    }

    public void setAgentNo(java.lang.String value) {
        this.agentNo = value;
    }

    public java.lang.String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(java.lang.String value) {
        this.branchCode = value;
    }

    public java.lang.String getApplicantNo() {
        return applicantNo;
    }

    public void setApplicantNo(java.lang.String value) {
        this.applicantNo = value;
    }

    /**
     * Returns the raw status string; applyStatusDesc must be read separately for its text.
     */
    public java.lang.String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(java.lang.String value) {
        this.applyStatus = value;
    }

    public java.lang.String getChannelType() {
        return channelType;
    }

    public void setChannelType(java.lang.String value) {
        this.channelType = value;
    }

    public java.lang.String getApplySource() {
        return applySource;
    }

    public void setApplySource(java.lang.String value) {
        this.applySource = value;
    }

    /**
     * Returns the stored Date object itself, so a caller that calls setTime on it changes this
     * entity's signedDate.
     */
    public java.util.Date getSignedDate() {
        return signedDate;
    }

    /**
     * Keeps the passed Date reference, so later changes the caller makes to that Date show up
     * here.
     */
    public void setSignedDate(java.util.Date value) {
        this.signedDate = value;
    }

    public java.lang.String getFrequency() {
        return frequency;
    }

    public void setFrequency(java.lang.String value) {
        this.frequency = value;
    }

    public java.lang.String getPremType() {
        return premType;
    }

    public void setPremType(java.lang.String value) {
        this.premType = value;
    }

    public java.lang.String getSendType() {
        return sendType;
    }

    public void setSendType(java.lang.String value) {
        this.sendType = value;
    }

    public java.lang.String getSurvivalPayType() {
        return survivalPayType;
    }

    public void setSurvivalPayType(java.lang.String value) {
        this.survivalPayType = value;
    }

    public java.lang.String getOverflowToNext() {
        return overflowToNext;
    }

    public void setOverflowToNext(java.lang.String value) {
        this.overflowToNext = value;
    }

    public java.lang.String getInsureImmeInvest() {
        return insureImmeInvest;
    }

    public void setInsureImmeInvest(java.lang.String value) {
        this.insureImmeInvest = value;
    }

    public java.lang.String getAplOption() {
        return aplOption;
    }

    public void setAplOption(java.lang.String value) {
        this.aplOption = value;
    }

    public java.lang.String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(java.lang.String value) {
        this.currencyCode = value;
    }

    /**
     * May return null when no balance was set; callers must check before calling BigDecimal
     * methods on it.
     */
    public java.math.BigDecimal getReceivableBal() {
        return receivableBal;
    }

    /**
     * Stores the BigDecimal as given, keeping its scale, so values such as 10.5 and 10.50 are held
     * with different scales.
     */
    public void setReceivableBal(java.math.BigDecimal value) {
        this.receivableBal = value;
    }

    public java.math.BigDecimal getReceivableAddBal() {
        return receivableAddBal;
    }

    public void setReceivableAddBal(java.math.BigDecimal value) {
        this.receivableAddBal = value;
    }

    /**
     * The property name keeps the spelling Hight, matching ALIAS_APPLICANT_HIGHT, so bean-based
     * tools see it as applicantHight.
     */
    public java.lang.Double getApplicantHight() {
        return applicantHight;
    }

    public void setApplicantHight(java.lang.Double value) {
        this.applicantHight = value;
    }

    public java.lang.Double getApplicantWeight() {
        return applicantWeight;
    }

    public void setApplicantWeight(java.lang.Double value) {
        this.applicantWeight = value;
    }

    public java.lang.Double getApplicantIncomeYear() {
        return applicantIncomeYear;
    }

    public void setApplicantIncomeYear(java.lang.Double value) {
        this.applicantIncomeYear = value;
    }

    public java.lang.String getEmail() {
        return email;
    }

    public void setEmail(java.lang.String value) {
        this.email = value;
    }

    public java.lang.String getApplicantAddrHome() {
        return applicantAddrHome;
    }

    public void setApplicantAddrHome(java.lang.String value) {
        this.applicantAddrHome = value;
    }

    public java.lang.String getApplicantAddrOffice() {
        return applicantAddrOffice;
    }

    public void setApplicantAddrOffice(java.lang.String value) {
        this.applicantAddrOffice = value;
    }

    public java.lang.String getApplicantAddrContact() {
        return applicantAddrContact;
    }

    public void setApplicantAddrContact(java.lang.String value) {
        this.applicantAddrContact = value;
    }

    public java.lang.String getApplicantPhoneHome() {
        return applicantPhoneHome;
    }

    public void setApplicantPhoneHome(java.lang.String value) {
        this.applicantPhoneHome = value;
    }

    public java.lang.String getApplicantPhoneOffice() {
        return applicantPhoneOffice;
    }

    public void setApplicantPhoneOffice(java.lang.String value) {
        this.applicantPhoneOffice = value;
    }

    public java.lang.String getApplicantContactPhone() {
        return applicantContactPhone;
    }

    public void setApplicantContactPhone(java.lang.String value) {
        this.applicantContactPhone = value;
    }

    public java.lang.String getApplyContactPhone() {
        return applyContactPhone;
    }

    public void setApplyContactPhone(java.lang.String value) {
        this.applyContactPhone = value;
    }

    public java.lang.String getApplicantAccountSeq() {
        return applicantAccountSeq;
    }

    public void setApplicantAccountSeq(java.lang.String value) {
        this.applicantAccountSeq = value;
    }

    public java.lang.String getSmsService() {
        return smsService;
    }

    public void setSmsService(java.lang.String value) {
        this.smsService = value;
    }

    public java.lang.String getSmsPhone() {
        return smsPhone;
    }

    public void setSmsPhone(java.lang.String value) {
        this.smsPhone = value;
    }

    public java.lang.String getSpecialTerm() {
        return specialTerm;
    }

    public void setSpecialTerm(java.lang.String value) {
        this.specialTerm = value;
    }

    public java.lang.String getSignedPlace() {
        return signedPlace;
    }

    public void setSignedPlace(java.lang.String value) {
        this.signedPlace = value;
    }

    /**
     * The applicant sign status accessors come before the insured ones, the reverse of the field
     * order; order has no effect on behaviour.
     */
    public java.lang.String getApplicantSignStatus() {
        return applicantSignStatus;
    }

    public void setApplicantSignStatus(java.lang.String value) {
        this.applicantSignStatus = value;
    }

    public java.lang.String getInsuredSignStatus() {
        return insuredSignStatus;
    }

    public void setInsuredSignStatus(java.lang.String value) {
        this.insuredSignStatus = value;
    }

    public java.lang.String getAgentSignStatus() {
        return agentSignStatus;
    }

    public void setAgentSignStatus(java.lang.String value) {
        this.agentSignStatus = value;
    }

    public java.lang.String getApplySignStatus() {
        return applySignStatus;
    }

    public void setApplySignStatus(java.lang.String value) {
        this.applySignStatus = value;
    }

    public java.lang.String getHaveAnnex() {
        return haveAnnex;
    }

    public void setHaveAnnex(java.lang.String value) {
        this.haveAnnex = value;
    }

    public java.lang.String getHaveProdText() {
        return haveProdText;
    }

    public void setHaveProdText(java.lang.String value) {
        this.haveProdText = value;
    }

    public java.lang.String getProdTextSignStatus() {
        return prodTextSignStatus;
    }

    public void setProdTextSignStatus(java.lang.String value) {
        this.prodTextSignStatus = value;
    }

    /**
     * addedDatum, addedDatumYes and addedDatumSignStatus are three independent strings; setting
     * one never adjusts the others.
     */
    public java.lang.String getAddedDatum() {
        return addedDatum;
    }

    public void setAddedDatum(java.lang.String value) {
        this.addedDatum = value;
    }

    public java.lang.String getAddedDatumYes() {
        return addedDatumYes;
    }

    public void setAddedDatumYes(java.lang.String value) {
        this.addedDatumYes = value;
    }

    public java.lang.String getAddedDatumSignStatus() {
        return addedDatumSignStatus;
    }

    public void setAddedDatumSignStatus(java.lang.String value) {
        this.addedDatumSignStatus = value;
    }

    public java.lang.String getPkgCode() {
        return pkgCode;
    }

    public void setPkgCode(java.lang.String value) {
        this.pkgCode = value;
    }

    /**
     * Returns the boxed Double, which may be null when nothing was set.
     */
    public java.lang.Double getFillInPrem() {
        return fillInPrem;
    }

    public void setFillInPrem(java.lang.Double value) {
        this.fillInPrem = value;
    }

    public java.lang.String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(java.lang.String value) {
        this.createdUser = value;
    }

    /**
     * Returns the stored Date reference, so changes made to it by a caller affect this entity.
     */
    public java.util.Date getCreatedDate() {
        return createdDate;
    }

    /**
     * No check that createdDate comes before updatedDate; any pair of dates is stored.
     */
    public void setCreatedDate(java.util.Date value) {
        this.createdDate = value;
    }

    public java.lang.String getUpdatedUser() {
        return updatedUser;
    }

    public void setUpdatedUser(java.lang.String value) {
        this.updatedUser = value;
    }

    public java.util.Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(java.util.Date value) {
        this.updatedDate = value;
    }

    /**
     * pkSerial has no ALIAS_ constant, so it is reachable only through these accessors.
     */
    public java.lang.String getPkSerial() {
        return pkSerial;
    }

    public void setPkSerial(java.lang.String value) {
        this.pkSerial = value;
    }

    /**
     * Returns only the Desc text; deptNo is read through its own getter.
     */
    public String getDeptNoDesc() {
        return deptNoDesc;
    }

    /**
     * Setting the description leaves deptNo unchanged, so the two can disagree if only one is set.
     */
    public void setDeptNoDesc(String deptNoDesc) {
        this.deptNoDesc = deptNoDesc;
    }

    public String getAgentNoDesc() {
        return agentNoDesc;
    }

    public void setAgentNoDesc(String agentNoDesc) {
        this.agentNoDesc = agentNoDesc;
    }

    public String getBranchCodeDesc() {
        return branchCodeDesc;
    }

    public void setBranchCodeDesc(String branchCodeDesc) {
        this.branchCodeDesc = branchCodeDesc;
    }

    public String getApplyStatusDesc() {
        return applyStatusDesc;
    }

    public void setApplyStatusDesc(String applyStatusDesc) {
        this.applyStatusDesc = applyStatusDesc;
    }

    public String getChannelTypeDesc() {
        return channelTypeDesc;
    }

    public void setChannelTypeDesc(String channelTypeDesc) {
        this.channelTypeDesc = channelTypeDesc;
    }

    public String getApplySourceDesc() {
        return applySourceDesc;
    }

    public void setApplySourceDesc(String applySourceDesc) {
        this.applySourceDesc = applySourceDesc;
    }

    public String getFrequencyDesc() {
        return frequencyDesc;
    }

    public void setFrequencyDesc(String frequencyDesc) {
        this.frequencyDesc = frequencyDesc;
    }

    public String getPremTypeDesc() {
        return premTypeDesc;
    }

    public void setPremTypeDesc(String premTypeDesc) {
        this.premTypeDesc = premTypeDesc;
    }

    public String getSendTypeDesc() {
        return sendTypeDesc;
    }

    public void setSendTypeDesc(String sendTypeDesc) {
        this.sendTypeDesc = sendTypeDesc;
    }

    public String getSurvivalPayTypeDesc() {
        return survivalPayTypeDesc;
    }

    public void setSurvivalPayTypeDesc(String survivalPayTypeDesc) {
        this.survivalPayTypeDesc = survivalPayTypeDesc;
    }

    public String getAplOptionDesc() {
        return aplOptionDesc;
    }

    public void setAplOptionDesc(String aplOptionDesc) {
        this.aplOptionDesc = aplOptionDesc;
    }

    /**
     * Like the other Desc getters, returns null unless a caller has set the description.
     */
    public String getCurrencyCodeDesc() {
        return currencyCodeDesc;
    }

    public void setCurrencyCodeDesc(String currencyCodeDesc) {
        this.currencyCodeDesc = currencyCodeDesc;
    }

    /**
     * Returns the value last given to setUwApplyStatus, independent of applyStatus and
     * applyStatusDesc.
     */
    public String getUwApplyStatus() {
        return uwApplyStatus;
    }

    /**
     * Stores the string as given; no code here compares it with applyStatus.
     */
    public void setUwApplyStatus(String uwApplyStatus) {
        this.uwApplyStatus = uwApplyStatus;
    }
}
