/*
 * Carries one product line of an insurance application as a plain mutable bean: keys linking it to
 * its application, the insured person's details, payment and payout terms, premium amounts,
 * contact references and audit stamps. Each getter returns its field and each setter stores its
 * argument unchanged, so nothing here validates, converts or cross-checks values, and no call
 * order is required. Many code fields have a description twin that callers must fill themselves.
 * The ALIAS constants label every field except premCalType and those twins, and toString prints
 * every instance field declared in this class on one line.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * BaseEntity's members are not printed by toString, because it builds its text from this class's
 * fields alone and never calls super.toString().
 */
public class MspApplyProduct extends BaseEntity implements Serializable {

	/**
	 * 投保单险种
	 */
	public static final String TABLE_ALIAS = "投保单险种";
	/**
	 * Each ALIAS_ constant holds the display label for the field of the same name, written in
	 * Chinese like the field comments. A new field gets no label unless one is added here by hand,
	 * as premCalType and the description twins show.
	 */
	public static final String ALIAS_MSP_NO = "移动签单编号";
	public static final String ALIAS_PROD_SEQ = "产品序号";
	public static final String ALIAS_PRODUCT_CODE = "产品号";
	public static final String ALIAS_IS_PRIMARY_PLAN = "主附险标志";
	public static final String ALIAS_INSURED_NO = "被保人客户号";
	public static final String ALIAS_RELATIONSHIP = "投保人与被保人关系";
	/**
	 * This label belongs to relationDesc, the free-text field for a relationship outside the coded
	 * list. It does not label relationshipDesc, which is the description twin of the relationship
	 * code and has no label.
	 */
	public static final String ALIAS_RELATION_DESC = "投保人与被保人其他关系描述";
	public static final String ALIAS_OCCUPATION_CODE = "职业";
	public static final String ALIAS_INSURED_SEX = "被保人性别";
	public static final String ALIAS_INSURED_AGE = "被保人年龄";
	public static final String ALIAS_PREM_FREQUENCY = "缴费周期";
	public static final String ALIAS_PREM_PERIOD_TYPE = "缴费期限类型";
	public static final String ALIAS_PREM_PERIOD = "缴费年期";
	public static final String ALIAS_COVER_PERIOD_TYPE = "保障期类型";
	public static final String ALIAS_COVER_PERIOD = "保险年期";
	public static final String ALIAS_DIVIDEND_SELECTION = "红利选择";
	public static final String ALIAS_PAY_START_TYPE = "养老年金给付时间方式";
	public static final String ALIAS_PAY_START = "养老年金开始领取时间";
	public static final String ALIAS_PAY_FREQUENCY = "给付频度";
	public static final String ALIAS_PAY_TYPE = "养老金给付方式类型";
	public static final String ALIAS_PAY_TYPE_PARA = "养老年金保证给付年限";
	public static final String ALIAS_PAY_PERIOD_TYPE = "给付期类型";
	public static final String ALIAS_PAY_PERIOD = "给付期值";
	public static final String ALIAS_UNIT_INSURED = "份数";
	public static final String ALIAS_SUM_INSURED = "保额";
	public static final String ALIAS_ANN_STANDARD_PREM = "年缴标准保费";
	public static final String ALIAS_ANN_WEAK_ADD_PREM = "年缴弱体加费";
	public static final String ALIAS_ANN_OCCU_ADD_PREM = "年缴职业加费";
	public static final String ALIAS_PERIOD_STANDARD_PREM = "期缴标准保费";
	public static final String ALIAS_PERIOD_WEAK_ADD_PREM = "期缴弱体加费";
	public static final String ALIAS_PERIOD_OCCU_ADD_PREM = "期缴职业加费";
	public static final String ALIAS_ADD_PREM_TERM = "加费期限";
	public static final String ALIAS_ADD_PREM_EFF_DATE = "加费开始日期";
	public static final String ALIAS_ADDRESS_OFFICE_SEQ = "被保人办公地址编号";
	public static final String ALIAS_ADDRESS_HOME_SEQ = "被保人家庭地址编号";
	public static final String ALIAS_PHONE_OFFICE_SEQ = "被保人办公电话";
	public static final String ALIAS_PHONE_HOME_SEQ = "被保人家庭电话";
	public static final String ALIAS_PHONE_MOBILE_SEQ = "被保人移动电话";
	public static final String ALIAS_EMAIL_SEQ = "客户Email编号";
	public static final String ALIAS_INSURED_HIGHT = "被保人身高";
	public static final String ALIAS_INSURED_WEIGHT = "被保人体重";
	public static final String ALIAS_PART_TIME = "被保险人兼职特殊职业";
	public static final String ALIAS_INSURED_PART_TIME_DESC = "被保险人兼职特殊职业说明";
	public static final String ALIAS_INSURED_INCOME_YEAR = "被保人年均收入";
	public static final String ALIAS_APPLY_STATUS = "产品状态";
	public static final String ALIAS_IS_VALID = "有效性";
	public static final String ALIAS_CREATED_USER = "创建人";
	public static final String ALIAS_CREATED_DATE = "创建时间";
	public static final String ALIAS_UPDATED_USER = "更新人";
	public static final String ALIAS_UPDATED_DATE = "更新时间";
	public static final String ALIAS_PK_SERIAL = "流水号";

	/**
	 * Java serialization compares this value when reading a stream. Changing it makes objects
	 * written under the old value fail to deserialize with InvalidClassException. Adding new
	 * fields while keeping it unchanged still lets old streams be read, with the new fields left
	 * null.
	 */
	private static final long serialVersionUID = -1858499919707428700L;

	/**
	 * mspNo and prodSeq are the only fields the two-argument constructor sets. Every other field
	 * starts null, so code reading an object built that way must expect nulls everywhere else.
	 */
	private String mspNo; // 移动签单编号
	private Integer prodSeq; // 产品序号
	private String productCode; // 产品号
	/**
	 * Display text for productCode. Nothing in this class looks it up or keeps it in step with
	 * productCode, so after setProductCode a caller must refresh it or toString shows a stale
	 * pair.
	 */
	private String productCodeDesc; // 产品号描述
	private String isPrimaryPlan; // 主附险标志
	private String applyStatus; // 产品状态

	/**
	 * Every field in this block and below uses a boxed or reference type, so an unset value is
	 * null rather than zero or false.
	 */
	private String insuredNo;// 被保险人客户码
	private String occupationCode;// 职业
	private String occupationCodeDesc;// 职业描述
	private String insuredSex;// 被保险人性别
	private String insuredSexDesc;// 被保险人性别描述
	/**
	 * Boxed Integer: unboxing getInsuredAge() into an int throws NullPointerException while the
	 * age is unset.
	 */
	private Integer insuredAge;// 被保险人年龄
	/**
	 * Height, weight and yearly income are stored as Double exactly as given. No unit or range is
	 * enforced here.
	 */
	private Double insuredHight;// 被保险人身高
	private Double insuredWeight;// 被保险人体重
	private String partTime;// 被保人兼职特殊职业
	private String insuredPartTimeDesc;// 被保人兼职特殊职业说明
	private Double insuredIncomeYear;// 被保人年均收入

	/**
	 * Three related fields: relationship holds the code, relationshipDesc its display text, and
	 * relationDesc the free-text "other relationship" description. Only relationship and
	 * relationDesc have ALIAS labels.
	 */
	private String relationship;// 与投保人关系
	private String relationshipDesc; // 与投保人关系 描述
	private String relationDesc;// 其他关系描述
	/**
	 * Each code field below that has a Desc twin keeps the two independent. For example,
	 * setPremFrequency leaves premFrequencyDesc unchanged, so changing a code also means setting
	 * its description.
	 */
	private String premFrequency;// 缴费周期
	private String premFrequencyDesc;// 缴费周期描述
	private String premPeriodType;// 缴费期限类型
    private String premPeriodTypeDesc;//缴费期限类型描述
	/**
	 * premPeriod is read together with premPeriodType, and coverPeriod together with
	 * coverPeriodType. This class checks no combination of type and value.
	 */
	private Integer premPeriod;// 缴费年期
	private String coverPeriodType;// 保障期类型
    private String coverPeriodTypeDesc;//保障期类型描述
	private Integer coverPeriod;// 保险年期
	
	private String dividendSelection;//红利选择
    private String dividendSelectionDesc;//红利选择描述
    private String payStartType;//养老年金给付时间方式
    private String payStartTypeDesc;//养老年金给付时间方式描述
    /**
     * payStart is a bare Integer whose meaning depends on payStartType. Nothing here checks the
     * pair.
     */
    private Integer payStart;//养老年金开始领取时间
    private String payFrequency;//给付频度
    private String payFrequencyDesc;//给付频度描述
    private String payType;//养老金给付方式类型
    private String payTypeDesc;//养老金给付方式类型描述
    /**
     * payTypePara goes with payType. Like the other Integer terms it stays null until set.
     */
    private Integer payTypePara;//养老年金保证给付年限
    private String payPeriodType;// 给付期类型
    private String payPeriodTypeDesc;//给付期类型描述
    private Integer payPeriod;// 给付期值
    /**
     * BigDecimal.equals also compares scale, so 1.0 and 1.00 are not equal under equals. Compare
     * unitInsured, sumInsured and the premiums below with compareTo.
     */
    private BigDecimal unitInsured; // 份数
    private BigDecimal sumInsured; // 保额
    
    /**
     * The three annual amounts and the three per-period amounts are stored separately. Nothing
     * here derives one set from the other using premFrequency, or adds the standard premium to the
     * add-on premiums, so each value is whatever the caller last set.
     */
    private BigDecimal annStandardPrem; // 年交标准保费
    private BigDecimal annWeakAddPrem; // 年交弱体加费
    private BigDecimal annOccuAddPrem; // 年交职业加费
    private BigDecimal periodStandardPrem; // 期交标准保费
    private BigDecimal periodWeakAddPrem; // 期交弱体加费
    private BigDecimal periodOccuAddPrem; // 期交职业加费

	/**
	 * addPremTerm and addPremEffDate describe how long and from when the add-on premiums apply.
	 * They are not validated against each other or against the premium amounts.
	 */
	private Integer addPremTerm; // 加费期限
    private Date addPremEffDate; // 加费开始日期
    
    /**
     * The address, phone and email fields hold sequence references as Strings, not the contact
     * values themselves.
     */
    private String addressOfficeSeq;// 被保人办公地址编号
    private String addressHomeSeq; // 被保人家庭地址编号
    private String phoneOfficeSeq; // 被保人办公电话
    private String phoneHomeSeq; // 被保人家庭电话
    private String phoneMobileSeq; // 被保人移动电话
    private String emailSeq; // 客户Email编号

	/**
	 * isValid is a String flag, not a boolean. Its allowed values are not checked here.
	 */
	private String isValid; // 有效性
	private String createdUser; // 创建人
	private Date createdDate; // 创建时间
	private String updatedUser; // 更新人
	private Date updatedDate; // 更新时间
	private String pkSerial; // 流水号
	/**
	 * premCalType has no ALIAS label. toString prints it last, after relationDesc.
	 */
	private String premCalType;//保费计算类型

	/**
	 * default constructor
	 */
	public MspApplyProduct() {
	}

    /**
     * Builds an object with only its two identifying values set. mspNo and prodSeq are stored as
     * given, even when null.
     */
    public MspApplyProduct(String mspNo, Integer prodSeq) {
        this.mspNo = mspNo;
        this.prodSeq = prodSeq;
    }

    /**
     * @return the productCodeDesc
     */
    public String getProductCodeDesc() {
        return productCodeDesc;
    }

    /**
     * @param productCodeDesc the productCodeDesc to set
     */
    public void setProductCodeDesc(String productCodeDesc) {
        this.productCodeDesc = productCodeDesc;
    }
    
    /**
     * @return the premCalType
     */
    public String getPremCalType() {
        return premCalType;
    }

    /**
     * @param premCalType the premCalType to set
     */
    public void setPremCalType(String premCalType) {
        this.premCalType = premCalType;
    }

    /**
     * @return the relationshipDesc
     */
    public String getRelationshipDesc() {
        return relationshipDesc;
    }

    /**
     * @param relationshipDesc the relationshipDesc to set
     */
    public void setRelationshipDesc(String relationshipDesc) {
        this.relationshipDesc = relationshipDesc;
    }

    /**
     * @return the occupationCodeDesc
     */
    public String getOccupationCodeDesc() {
        return occupationCodeDesc;
    }

    /**
     * @param occupationCodeDesc the occupationCodeDesc to set
     */
    public void setOccupationCodeDesc(String occupationCodeDesc) {
        this.occupationCodeDesc = occupationCodeDesc;
    }

    /**
     * @return the insuredSexDesc
     */
    public String getInsuredSexDesc() {
        return insuredSexDesc;
    }

    /**
     * @param insuredSexDesc the insuredSexDesc to set
     */
    public void setInsuredSexDesc(String insuredSexDesc) {
        this.insuredSexDesc = insuredSexDesc;
    }

    /**
     * @return the premFrequencyDesc
     */
    public String getPremFrequencyDesc() {
        return premFrequencyDesc;
    }

    /**
     * @param premFrequencyDesc the premFrequencyDesc to set
     */
    public void setPremFrequencyDesc(String premFrequencyDesc) {
        this.premFrequencyDesc = premFrequencyDesc;
    }

    /**
     * @return the premPeriodTypeDesc
     */
    public String getPremPeriodTypeDesc() {
        return premPeriodTypeDesc;
    }

    /**
     * @param premPeriodTypeDesc the premPeriodTypeDesc to set
     */
    public void setPremPeriodTypeDesc(String premPeriodTypeDesc) {
        this.premPeriodTypeDesc = premPeriodTypeDesc;
    }

    /**
     * @return the coverPeriodTypeDesc
     */
    public String getCoverPeriodTypeDesc() {
        return coverPeriodTypeDesc;
    }

    /**
     * @param coverPeriodTypeDesc the coverPeriodTypeDesc to set
     */
    public void setCoverPeriodTypeDesc(String coverPeriodTypeDesc) {
        this.coverPeriodTypeDesc = coverPeriodTypeDesc;
    }

    /**
     * The Desc accessors from here to setPayPeriodTypeDesc only hold display text. None of them
     * reads or changes the matching code field.
     */
    public String getDividendSelectionDesc() {
        return dividendSelectionDesc;
    }

    public void setDividendSelectionDesc(String dividendSelectionDesc) {
        this.dividendSelectionDesc = dividendSelectionDesc;
    }

    public String getPayStartTypeDesc() {
        return payStartTypeDesc;
    }

    public void setPayStartTypeDesc(String payStartTypeDesc) {
        this.payStartTypeDesc = payStartTypeDesc;
    }

    public String getPayFrequencyDesc() {
        return payFrequencyDesc;
    }

    public void setPayFrequencyDesc(String payFrequencyDesc) {
        this.payFrequencyDesc = payFrequencyDesc;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public void setPayTypeDesc(String payTypeDesc) {
        this.payTypeDesc = payTypeDesc;
    }

    public String getPayPeriodTypeDesc() {
        return payPeriodTypeDesc;
    }

    public void setPayPeriodTypeDesc(String payPeriodTypeDesc) {
        this.payPeriodTypeDesc = payPeriodTypeDesc;
    }

    /**
     * The accessors from here on are plain pass-throughs with no checks. Null is accepted and
     * returned as is.
     */
    public String getMspNo() {
		return this.mspNo;
	}

	public void setMspNo(String value) {
		this.mspNo = value;
	}

	public Integer getProdSeq() {
		return this.prodSeq;
	}

	public void setProdSeq(Integer value) {
		this.prodSeq = value;
	}

	public String getProductCode() {
		return this.productCode;
	}

	public void setProductCode(String value) {
		this.productCode = value;
	}

	/**
	 * The flag is a String, so JavaBeans introspection sees getIsPrimaryPlan/setIsPrimaryPlan as a
	 * property named isPrimaryPlan, not as a boolean primaryPlan.
	 */
	public String getIsPrimaryPlan() {
		return this.isPrimaryPlan;
	}

	public void setIsPrimaryPlan(String value) {
		this.isPrimaryPlan = value;
	}

	public String getApplyStatus() {
		return this.applyStatus;
	}

	public void setApplyStatus(String value) {
		this.applyStatus = value;
	}

	/**
	 * @return the insuredNo
	 */
	public String getInsuredNo() {
		return insuredNo;
	}

	/**
	 * @param value
	 *            the insuredNo to set
	 */
	public void setInsuredNo(String value) {
		this.insuredNo = value;
	}

	/**
	 * @return the relationship
	 */
	public String getRelationship() {
		return relationship;
	}

	/**
	 * @param value
	 *            the relationship to set
	 */
	public void setRelationship(String value) {
		this.relationship = value;
	}

	/**
	 * @return the occupationCode
	 */
	public String getOccupationCode() {
		return occupationCode;
	}

	/**
	 * @param value
	 *            the occupationCode to set
	 */
	public void setOccupationCode(String value) {
		this.occupationCode = value;
	}

	/**
	 * @return the insuredSex
	 */
	public String getInsuredSex() {
		return insuredSex;
	}

	/**
	 * @param value
	 *            the insuredSex to set
	 */
	public void setInsuredSex(String value) {
		this.insuredSex = value;
	}

	/**
	 * @return the insuredAge
	 */
	public Integer getInsuredAge() {
		// May return null. See the note on the insuredAge field before unboxing it.
		return insuredAge;
	}

	/**
	 * @param value
	 *            the insuredAge to set
	 */
	public void setInsuredAge(Integer value) {
		this.insuredAge = value;
	}

	public String getPremFrequency() {
		return this.premFrequency;
	}

	public void setPremFrequency(String value) {
		this.premFrequency = value;
	}

	public String getPremPeriodType() {
		return this.premPeriodType;
	}

	public void setPremPeriodType(String value) {
		this.premPeriodType = value;
	}

	public Integer getPremPeriod() {
		return this.premPeriod;
	}

	public void setPremPeriod(Integer value) {
		this.premPeriod = value;
	}

	public String getCoverPeriodType() {
		return this.coverPeriodType;
	}

	public void setCoverPeriodType(String value) {
		this.coverPeriodType = value;
	}

	public Integer getCoverPeriod() {
		return this.coverPeriod;
	}

	public void setCoverPeriod(Integer value) {
		this.coverPeriod = value;
	}

    /**
     * @return the dividendSelection
     */
    public String getDividendSelection() {
        return dividendSelection;
    }

    /**
     * @param value
     *            the dividendSelection to set
     */
    public void setDividendSelection(String value) {
        this.dividendSelection = value;
    }

    /**
     * @return the payStartType
     */
    public String getPayStartType() {
        return payStartType;
    }

    /**
     * @param value
     *            the payStartType to set
     */
    public void setPayStartType(String value) {
        this.payStartType = value;
    }

    /**
     * @return the payStart
     */
    public Integer getPayStart() {
        return payStart;
    }

    /**
     * @param value
     *            the payStart to set
     */
    public void setPayStart(Integer value) {
        this.payStart = value;
    }

    /**
     * @return the payFrequency
     */
    public String getPayFrequency() {
        return payFrequency;
    }

    /**
     * @param value
     *            the payFrequency to set
     */
    public void setPayFrequency(String value) {
        this.payFrequency = value;
    }

    /**
     * @return the payType
     */
    public String getPayType() {
        return payType;
    }

    /**
     * @param value
     *            the payType to set
     */
    public void setPayType(String value) {
        this.payType = value;
    }

    /**
     * @return the payTypePara
     */
    public Integer getPayTypePara() {
        return payTypePara;
    }

    /**
     * @param value
     *            the payTypePara to set
     */
    public void setPayTypePara(Integer value) {
        this.payTypePara = value;
    }

    /**
     * payPeriodType and payPeriod have no javadoc, unlike their neighbours, but they behave the
     * same way: a plain read and a plain write.
     */
    public String getPayPeriodType() {
      return payPeriodType;
    }

    public void setPayPeriodType(String value) {
      this.payPeriodType = value;
    }

    public Integer getPayPeriod() {
      return payPeriod;
    }

    public void setPayPeriod(Integer value) {
      this.payPeriod = value;
    }

    /**
     * BigDecimal is immutable, so handing out the stored reference lets no caller change this
     * object's amount. The Date getters below differ.
     */
    public BigDecimal getUnitInsured() {
		return this.unitInsured;
	}

	public void setUnitInsured(BigDecimal value) {
		this.unitInsured = value;
	}

	public BigDecimal getSumInsured() {
		return this.sumInsured;
	}

	public void setSumInsured(BigDecimal value) {
		this.sumInsured = value;
	}

	/**
	 * @return the annStandardPrem
	 */
	public BigDecimal getAnnStandardPrem() {
		return annStandardPrem;
	}

    /**
     * @param value
     *            the annStandardPrem to set
     */
    public void setAnnStandardPrem(BigDecimal value) {
        this.annStandardPrem = value;
    }

    /**
     * @return the annWeakAddPrem
     */
    public BigDecimal getAnnWeakAddPrem() {
        return annWeakAddPrem;
    }

    /**
     * @param value
     *            the annWeakAddPrem to set
     */
    public void setAnnWeakAddPrem(BigDecimal value) {
        this.annWeakAddPrem = value;
    }

    /**
     * @return the annOccuAddPrem
     */
    public BigDecimal getAnnOccuAddPrem() {
        return annOccuAddPrem;
    }

    /**
     * @param value
     *            the annOccuAddPrem to set
     */
    public void setAnnOccuAddPrem(BigDecimal value) {
        this.annOccuAddPrem = value;
    }

    /**
     * @return the periodStandardPrem
     */
    public BigDecimal getPeriodStandardPrem() {
        return periodStandardPrem;
    }

    /**
     * @param value
     *            the periodStandardPrem to set
     */
    public void setPeriodStandardPrem(BigDecimal value) {
        this.periodStandardPrem = value;
    }

    /**
     * @return the periodWeakAddPrem
     */
    public BigDecimal getPeriodWeakAddPrem() {
        return periodWeakAddPrem;
    }

    /**
     * @param value
     *            the periodWeakAddPrem to set
     */
    public void setPeriodWeakAddPrem(BigDecimal value) {
        this.periodWeakAddPrem = value;
    }

    /**
     * @return the periodOccuAddPrem
     */
    public BigDecimal getPeriodOccuAddPrem() {
        return periodOccuAddPrem;
    }

    /**
     * @param value
     *            the periodOccuAddPrem to set
     */
    public void setPeriodOccuAddPrem(BigDecimal value) {
        this.periodOccuAddPrem = value;
    }

	public Integer getAddPremTerm() {
		return this.addPremTerm;
	}

	public void setAddPremTerm(Integer value) {
		this.addPremTerm = value;
	}

	/**
	 * Returns the stored Date object itself. Calling setTime on the result changes this entity's
	 * addPremEffDate too, and the same holds for the value passed to the setter.
	 */
	public Date getAddPremEffDate() {
		return this.addPremEffDate;
	}

    public void setAddPremEffDate(Date value) {
        this.addPremEffDate = value;
    }
    
    /**
     * @return the addressOfficeSeq
     */
    public String getAddressOfficeSeq() {
        return addressOfficeSeq;
    }

    /**
     * @param value the addressOfficeSeq to set
     */
    public void setAddressOfficeSeq(String value) {
        this.addressOfficeSeq = value;
    }

    /**
     * @return the addressHomeSeq
     */
    public String getAddressHomeSeq() {
        return addressHomeSeq;
    }

    /**
     * @param value the addressHomeSeq to set
     */
    public void setAddressHomeSeq(String value) {
        this.addressHomeSeq = value;
    }

    /**
     * @return the phoneOfficeSeq
     */
    public String getPhoneOfficeSeq() {
        return phoneOfficeSeq;
    }

    /**
     * @param value the phoneOfficeSeq to set
     */
    public void setPhoneOfficeSeq(String value) {
        this.phoneOfficeSeq = value;
    }

    /**
     * @return the phoneHomeSeq
     */
    public String getPhoneHomeSeq() {
        return phoneHomeSeq;
    }

    /**
     * @param value the phoneHomeSeq to set
     */
    public void setPhoneHomeSeq(String value) {
        this.phoneHomeSeq = value;
    }

    /**
     * @return the phoneMobileSeq
     */
    public String getPhoneMobileSeq() {
        return phoneMobileSeq;
    }

    /**
     * @param value the phoneMobileSeq to set
     */
    public void setPhoneMobileSeq(String value) {
        this.phoneMobileSeq = value;
    }

    /**
     * @return the emailSeq
     */
    public String getEmailSeq() {
        return emailSeq;
    }

    /**
     * @param value the emailSeq to set
     */
    public void setEmailSeq(String value) {
        this.emailSeq = value;
    }

    /**
     * @return the insuredHight
     */
    public Double getInsuredHight() {
        return insuredHight;
    }

    /**
     * @param value
     *            the insuredHight to set
     */
    public void setInsuredHight(Double value) {
        this.insuredHight = value;
    }

    /**
     * @return the insuredWeight
     */
    public Double getInsuredWeight() {
        return insuredWeight;
    }

    /**
     * @param value
     *            the insuredWeight to set
     */
    public void setInsuredWeight(Double value) {
        this.insuredWeight = value;
    }

    /**
     * @return the partTime
     */
    public String getPartTime() {
        return partTime;
    }

    /**
     * @param value
     *            the partTime to set
     */
    public void setPartTime(String value) {
        this.partTime = value;
    }

    /**
     * @return the insuredPartTimeDesc
     */
    public String getInsuredPartTimeDesc() {
        return insuredPartTimeDesc;
    }

    /**
     * @param value the insuredPartTimeDesc to set
     */
    public void setInsuredPartTimeDesc(String value) {
        this.insuredPartTimeDesc = value;
    }

    /**
     * @return the insuredIncomeYear
     */
    public Double getInsuredIncomeYear() {
        return insuredIncomeYear;
    }

    /**
     * @param value
     *            the insuredIncomeYear to set
     */
    public void setInsuredIncomeYear(Double value) {
        this.insuredIncomeYear = value;
    }
    
	/**
	 * Same pattern as getIsPrimaryPlan: a String-valued property named isValid.
	 */
	public String getIsValid() {
		return this.isValid;
	}

	public void setIsValid(String value) {
		this.isValid = value;
	}

	public String getCreatedUser() {
		return this.createdUser;
	}

	public void setCreatedUser(String value) {
		this.createdUser = value;
	}

	/**
	 * Returns the stored Date object itself, as getAddPremEffDate does, so changes made to it by a
	 * caller also change createdDate.
	 */
	public Date getCreatedDate() {
		return this.createdDate;
	}

	public void setCreatedDate(Date value) {
		this.createdDate = value;
	}

	public String getUpdatedUser() {
		return this.updatedUser;
	}

	public void setUpdatedUser(String value) {
		this.updatedUser = value;
	}

	/**
	 * The same shared-reference behaviour applies to updatedDate.
	 */
	public Date getUpdatedDate() {
		return this.updatedDate;
	}

	public void setUpdatedDate(Date value) {
		this.updatedDate = value;
	}

	/**
	 * pkSerial is stored and returned as given. This class neither generates nor checks it.
	 */
	public String getPkSerial() {
		return this.pkSerial;
	}

	public void setPkSerial(String value) {
		this.pkSerial = value;
	}

    /**
     * @return the relationDesc
     */
    public String getRelationDesc() {
        return relationDesc;
    }

    /**
     * @param value the relationDesc to set
     */
    public void setRelationDesc(String value) {
        this.relationDesc = value;
    }

    /**
     * Builds "MspApplyProduct [name=value, ...]" for every instance field declared here. The
     * fields are grouped by topic rather than in declaration order, with relationDesc and
     * premCalType last.
     */
    @Override
    public String toString() {
        StringBuilder port = new StringBuilder();
        port.append("MspApplyProduct [");
        // StringBuilder.append(Object) writes "null" for unset fields and uses each value's own
        // toString. For example, new MspApplyProduct("A1", 1) prints "MspApplyProduct [mspNo=A1,
        // prodSeq=1, productCode=null, ...". A Double height of 170 prints as 170.0, a Date uses
        // Date.toString in the default time zone, and a BigDecimal built from "1E+3" prints as
        // 1E+3.
        port.append("mspNo=").append(mspNo)
        .append(", prodSeq=").append(prodSeq)
        .append(", productCode=").append(productCode)
        .append(", productCodeDesc=").append(productCodeDesc)
        .append(", isPrimaryPlan=").append(isPrimaryPlan)
        .append(", applyStatus=").append(applyStatus)
        .append(", insuredNo=").append(insuredNo)
        .append(", relationship=").append(relationship)
        .append(", relationshipDesc=").append(relationshipDesc)
        .append(", occupationCode=").append(occupationCode)
        .append(", occupationCodeDesc=").append(occupationCodeDesc)
        .append(", insuredSex=").append(insuredSex)
        .append(", insuredSexDesc=").append(insuredSexDesc)
        .append(", insuredAge=").append(insuredAge)
        .append(", premFrequency=").append(premFrequency)
        .append(", premFrequencyDesc=").append(premFrequencyDesc)
        .append(", premPeriodType=").append(premPeriodType)
        .append(", premPeriodTypeDesc=").append(premPeriodTypeDesc)
        .append(", premPeriod=").append(premPeriod)
        .append(", coverPeriodType=").append(coverPeriodType)
        .append(", coverPeriodTypeDesc=").append(coverPeriodTypeDesc)
        .append(", coverPeriod=").append(coverPeriod)
        .append(", dividendSelection=").append(dividendSelection)
        .append(", dividendSelectionDesc=").append(dividendSelectionDesc)
        .append(", payStartType=").append(payStartType)
        .append(", payStartTypeDesc=").append(payStartTypeDesc)
        .append(", payStart=").append(payStart)
        .append(", payFrequency=").append(payFrequency)
        .append(", payFrequencyDesc=").append(payFrequencyDesc)
        .append(", payType=").append(payType)
        .append(", payTypeDesc=").append(payTypeDesc)
        .append(", payTypePara=").append(payTypePara)
        .append(", payPeriodType=").append(payPeriodType)
        .append(", payPeriodTypeDesc=").append(payPeriodTypeDesc)
        .append(", payPeriod=").append(payPeriod)
        .append(", unitInsured=").append(unitInsured)
        .append(", sumInsured=").append(sumInsured)
        .append(", annStandardPrem=").append(annStandardPrem)
        .append(", annWeakAddPrem=").append(annWeakAddPrem)
        .append(", annOccuAddPrem=").append(annOccuAddPrem)
        .append(", periodStandardPrem=").append(periodStandardPrem)
        .append(", periodWeakAddPrem=").append(periodWeakAddPrem)
        .append(", periodOccuAddPrem=").append(periodOccuAddPrem)
        .append(", addPremTerm=").append(addPremTerm)
        .append(", addPremEffDate=").append(addPremEffDate)
        .append(", addressOfficeSeq=").append(addressOfficeSeq)
        .append(", addressHomeSeq=").append(addressHomeSeq)
        .append(", phoneOfficeSeq=").append(phoneOfficeSeq)
        .append(", phoneHomeSeq=").append(phoneHomeSeq)
        .append(", phoneMobileSeq=").append(phoneMobileSeq)
        .append(", emailSeq=").append(emailSeq)
        .append(", insuredHight=").append(insuredHight)
        .append(", insuredWeight=").append(insuredWeight)
        .append(", partTime=").append(partTime)
        .append(", insuredPartTimeDesc=").append(insuredPartTimeDesc)
        .append(", insuredIncomeYear=").append(insuredIncomeYear)
        .append(", isValid=").append(isValid)
        .append(", createdUser=").append(createdUser)
        .append(", createdDate=").append(createdDate)
        .append(", updatedUser=").append(updatedUser)
        .append(", updatedDate=").append(updatedDate)
        .append(", pkSerial=").append(pkSerial)
        .append(", relationDesc=").append(relationDesc)
        .append(", premCalType=").append(premCalType)
        .append("]");

        // The builder is local to this call, so each toString call returns a new String.
        return port.toString();
    }

}
