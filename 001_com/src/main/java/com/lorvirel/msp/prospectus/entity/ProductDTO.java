/*
 * A serializable holder for one product chosen on an application. It combines the values picked
 * for the product (amount, premium, periods, frequencies, occupation grade, transport carrier),
 * its product and channel details, and lists of selectable options stored as string maps. Each
 * accessor reads or writes one field with no conversion or validation, and no setter touches any
 * other field. So paired values such as amnt and amntStr, or the pay and prem period fields, match
 * only if callers set both. amnt, prem and subInsureType have defaults; every other field starts
 * at null or zero.
 */
package com.lorvirel.msp.prospectus.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 保存投保单投保的产品
 */
public class ProductDTO implements Serializable {
	//保险金额（如果保额档次有值，则为空）
    private Double amnt=0d;
    //保单档次（一般保险金额有档次，对应的保费也有档次）
    private int piece;
    /**
     * Boxed like amnt and started at 0d, so a fresh instance reads 0.0. setPrem(null) is accepted,
     * and after that, unboxing getPrem() into a double throws NullPointerException.
     */
    private Double prem=0d;//保费档次（一般保险金额有档次，对应的保费也有档次）
    private String sumIns;//保险金额/保险限额
    /**
     * Held apart from the numeric amnt. Nothing here derives one from the other, so changing amnt
     * leaves this string as it was.
     */
    private String amntStr;//保险金额/保险限额见面
    /**
     * Likewise independent of prem, and null until set.
     */
    private String premStr;
    /**
     * A boxed Integer, so it starts as null rather than 0; nurseStart below works the same way.
     */
    private Integer payStart;//交费开始日期
    private Integer nurseStart;//看护金申领开始日期
    /**
     * As an int, it reads 0 both before any set call and for a single-premium entry. premPeriod is
     * a separate field that setPayPeriod does not touch.
     */
    private int payPeriod;//缴费期间(趸交为0)
    private int payPeriodType;//缴费期间类型
    /**
     * Stored apart from premFrequency; nothing in this class copies one to the other.
     */
    private String payFrequency;

    private String remark;
    //选中的产品代码
    private String productID;
    private String productCode;
    /**
     * Each option list holds maps from string keys to string values. Whoever fills the list
     * decides which keys are used, not this class, and the list reference is stored and returned
     * as given.
     */
    private List<Map<String, String>> payFrequencyList;
    //关联的基本险种代码
    private String basicProductCode;
    //渠道代码
    private String channelCode;
    //交通工具类型
    private String transportCarrier;
    //选择的渠道、产品基本信息
    private String fullName;
    private String abbrName;
    private String productType;
    /**
     * Defaults to "N". Like the other flag strings, it is free text, and this class does not
     * restrict it to a yes/no pair.
     */
    private String subInsureType="N";//附加险特有字段,标示附加险是否必须投保
	private String isOptionalPart;//是否是可选产品
	private String isBonus;//是否是分红险
	private String hasFinalBonus;//是否含满期价值（持续交费期满时点全部保单账户价值的总和）
    private String insType;
    private List<Map<String, String>> transportCarrierList;

	private String accumulationPeriod;
	public String getAccumulationPeriod() {
		return accumulationPeriod;
	}
	public void setAccumulationPeriod(String accumulationPeriod) {
		this.accumulationPeriod = accumulationPeriod;
	}

	public String getIsOptionalPart() {
		return isOptionalPart;
	}
	public void setIsOptionalPart(String isOptionalPart) {
		this.isOptionalPart = isOptionalPart;
	}

	//保费投入、领取记录
	private List<ModelDTO> addAdditionalList;
	/**
	 * Like addAdditionalList above, this holds ModelDTO rows whose year and premium fields are
	 * strings. Any ordering or range checks between rows are left to the code that builds the
	 * list.
	 */
	private List<ModelDTO> addReceiveList;

    public List<ModelDTO> getAddAdditionalList() {
		return addAdditionalList;
	}
	public void setAddAdditionalList(List<ModelDTO> addAdditionalList) {
		this.addAdditionalList = addAdditionalList;
	}

	public List<ModelDTO> getAddReceiveList() {
		return addReceiveList;
	}

	public void setAddReceiveList(List<ModelDTO> addReceiveList) {
		this.addReceiveList = addReceiveList;
	}

	public String getSumIns() {
		return sumIns;
	}
	public void setSumIns(String sumIns) {
		this.sumIns = sumIns;
	}
	/**
	 * Returns the boxed field as stored: 0.0 on a fresh instance, or null after setAmnt(null). In
	 * the null case, unboxing the result into a double throws NullPointerException.
	 */
	public Double getAmnt() {
		return amnt;
	}
	public void setAmnt(Double amnt) {
		this.amnt = amnt;
	}
	public String getProductID() {
		return productID;
	}
	public void setProductID(String productID) {
		this.productID = productID;
	}
	public String getProductCode() {
		return productCode;
	}
	public void setProductCode(String productCode) {
		this.productCode = productCode;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getAbbrName() {
		return abbrName;
	}
	public void setAbbrName(String abbrName) {
		this.abbrName = abbrName;
	}
	/**
	 * premCalType is declared further down, after this accessor. Java resolves fields wherever
	 * they sit in the class body, so moving declarations does not change behaviour.
	 */
	public String getPremCalType() {
		return premCalType;
	}
	public void setPremCalType(String premCalType) {
		this.premCalType = premCalType;
	}

	private String premCalType;//算费类型
	/**
	 * A primitive double, so it starts at 0.0 and cannot hold null, unlike amnt and prem.
	 */
	private double premUnit;

    public double getPremUnit() {
		return premUnit;
	}
	public void setPremUnit(double premUnit) {
		this.premUnit = premUnit;
	}

	//保额描述（一般保险金额没有档次可直接录入得到对应的保费，故此处是对录入金额的描述）
    private String coverage;
	public String getCoverage() {
		return coverage;
	}
	public void setCoverage(String coverage) {
		this.coverage = coverage;
	}
	public String getProductType() {
		return productType;
	}
	public void setProductType(String productType) {
		this.productType = productType;
	}
	public String getInsType() {
		return insType;
	}
	public void setInsType(String insType) {
		this.insType = insType;
	}
	public String getBasicProductCode() {
		return basicProductCode;
	}
	public void setBasicProductCode(String basicProductCode) {
		this.basicProductCode = basicProductCode;
	}
	/**
	 * Returns the unit string declared among the period fields below; no code here links it to
	 * premUnit or piece.
	 */
	public String getUnit() {
		return unit;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	//保险期间类型
	private String coverPeriodType;
	//保险期间
	private int coverPeriod;
	//交费期间类型
	private String premPeriodType;
	//交费期间
	private int premPeriod;
	//交费频率
	private String premFrequency;
	//职业类别
	private String occuGrade;
	//意外身故给付比例
	private double payRate;
	private String premPeople;
	private String premPerson;
	//免赔额
	private double freeClaimSum;
	private String unit;
	//最高看护金领取年龄
	private int rpuAge;

	/**
	 * The option lists and the chosen values (premPeriod, premPeriodType, premFrequency) are
	 * separate fields. Setting a chosen value does not check that it appears in its list.
	 */
	private List<Map<String, String>> premPeriodList;
	private List<Map<String, String>> premPeriodTypeList;
	/**
	 * Plain text set by callers; no code here derives it from premPeriodType or from the list
	 * above.
	 */
	private String premPeriodTypeDesc;
	private List<Map<String, String>> premFrequencyList;

	/**
	 * May return null, since payStart starts as null and the setter accepts null. Unboxing the
	 * result into an int without a check would then throw NullPointerException.
	 */
	public Integer getPayStart() {
		return payStart;
	}
	public void setPayStart(Integer payStart) {
		this.payStart = payStart;
	}
	public Integer getNurseStart() {
		return nurseStart;
	}
	public void setNurseStart(Integer nurseStart) {
		this.nurseStart = nurseStart;
	}
	/**
	 * payRate is a primitive double that reads 0.0 until set, and the setter enforces no range.
	 */
	public double getPayRate() {
		return payRate;
	}
	public void setPayRate(double payRate) {
		this.payRate = payRate;
	}
	/**
	 * rpuAge is an int starting at 0, and the setter stores any value, negatives included.
	 */
	public int getRpuAge() {
		return rpuAge;
	}
	public void setRpuAge(int rpuAge) {
		this.rpuAge = rpuAge;
	}

	public String getCoverPeriodType() {
		return coverPeriodType;
	}
	public void setCoverPeriodType(String coverPeriodType) {
		this.coverPeriodType = coverPeriodType;
	}
	public int getCoverPeriod() {
		return coverPeriod;
	}
	public void setCoverPeriod(int coverPeriod) {
		this.coverPeriod = coverPeriod;
	}
	public String getPremPeriodType() {
		return premPeriodType;
	}
	public void setPremPeriodType(String premPeriodType) {
		this.premPeriodType = premPeriodType;
	}
	public int getPremPeriod() {
		return premPeriod;
	}
	public void setPremPeriod(int premPeriod) {
		this.premPeriod = premPeriod;
	}
	public String getPremFrequency() {
		return premFrequency;
	}
	public void setPremFrequency(String premFrequency) {
		this.premFrequency = premFrequency;
	}
	public String getOccuGrade() {
		return occuGrade;
	}
	public void setOccuGrade(String occuGrade) {
		this.occuGrade = occuGrade;
	}
	public String getTransportCarrier() {
		return transportCarrier;
	}
	public void setTransportCarrier(String transportCarrier) {
		this.transportCarrier = transportCarrier;
	}
	/**
	 * payStartType and payStartTypeDesc are separate fields declared near the end of the class;
	 * setting one leaves the other unchanged.
	 */
	public String getPayStartType() {
		return payStartType;
	}
	public void setPayStartType(String payStartType) {
		this.payStartType = payStartType;
	}
	public String getPayType() {
		return payType;
	}
	public void setPayType(String payType) {
		this.payType = payType;
	}

	//投入保费的时候显示投入本金的那些参数
	private String payTypeParas;
	public String getPayTypeParas() {
		return payTypeParas;
	}
	public void setPayTypeParas(String payTypeParas) {
		this.payTypeParas = payTypeParas;
	}
	public String getPremPeople() {
		return premPeople;
	}
	public void setPremPeople(String premPeople) {
		this.premPeople = premPeople;
	}
	public String getPremPerson() {
		return premPerson;
	}
	public void setPremPerson(String premPerson) {
		this.premPerson = premPerson;
	}

	/**
	 * freeClaimSum is a primitive double, so it reads 0.0 until set and can never be null.
	 */
	public double getFreeClaimSum() {
		return freeClaimSum;
	}
	public void setFreeClaimSum(double freeClaimSum) {
		this.freeClaimSum = freeClaimSum;
	}


    /**
     * payPeriodType is an int while premPeriodType is a String. They are separate fields, and
     * nothing here converts between them.
     */
    public int getPayPeriodType() {
        return payPeriodType;
    }

    public void setPayPeriodType(int payPeriodType) {
        this.payPeriodType = payPeriodType;
    }

    public int getPayPeriod() {
        return payPeriod;
    }

    public void setPayPeriod(int payPeriod) {
        this.payPeriod = payPeriod;
    }

    public String getPayFrequency() {
        return payFrequency;
    }

    public void setPayFrequency(String payFrequency) {
        this.payFrequency = payFrequency;
    }

    /**
     * piece is an int starting at 0. This class does not relate it to amnt or prem, so a caller
     * who sets one must keep the others consistent itself.
     */
    public int getPiece() {
		return piece;
	}

	public void setPiece(int piece) {
		this.piece = piece;
	}

	public Double getPrem() {
		return prem;
	}

	public void setPrem(Double prem) {
		this.prem = prem;
	}


	/**
	 * Flag strings such as isBonus and hasFinalBonus come back exactly as set, null included, and
	 * have no default.
	 */
	public String getIsBonus() {
		return isBonus;
	}

	public void setIsBonus(String isBonus) {
		this.isBonus = isBonus;
	}

	public String getHasFinalBonus() {
		return hasFinalBonus;
	}

	public void setHasFinalBonus(String hasFinalBonus) {
		this.hasFinalBonus = hasFinalBonus;
	}

	public String getChannelCode() {
		return channelCode;
	}

	public void setChannelCode(String channelCode) {
		this.channelCode = channelCode;
	}

	public List<Map<String, String>> getPremPeriodList() {
		return premPeriodList;
	}

	public void setPremPeriodList(List<Map<String, String>> premPeriodList) {
		this.premPeriodList = premPeriodList;
	}

	public List<Map<String, String>> getPremPeriodTypeList() {
		return premPeriodTypeList;
	}

	public void setPremPeriodTypeList(List<Map<String, String>> premPeriodTypeList) {
		this.premPeriodTypeList = premPeriodTypeList;
	}

	/**
	 * Returns coverPeriodList, which is declared with the other option lists near the end of the
	 * class and is null until set.
	 */
	public List<Map<String, String>> getCoverPeriodList() {
		return coverPeriodList;
	}

	public void setCoverPeriodList(List<Map<String, String>> coverPeriodList) {
		this.coverPeriodList = coverPeriodList;
	}

	public List<Map<String, String>> getCoverPeriodTypeList() {
		return coverPeriodTypeList;
	}

	public void setCoverPeriodTypeList(List<Map<String, String>> coverPeriodTypeList) {
		this.coverPeriodTypeList = coverPeriodTypeList;
	}

	public List<Map<String, String>> getPremFrequencyList() {
		return premFrequencyList;
	}

	public void setPremFrequencyList(List<Map<String, String>> premFrequencyList) {
		this.premFrequencyList = premFrequencyList;
	}

	public List<Map<String, String>> getOccuGradeList() {
		return occuGradeList;
	}

	public void setOccuGradeList(List<Map<String, String>> occuGradeList) {
		this.occuGradeList = occuGradeList;
	}

	public List<Map<String, String>> getTransportCarrierList() {
		return transportCarrierList;
	}

	public void setTransportCarrierList(List<Map<String, String>> transportCarrierList) {
		this.transportCarrierList = transportCarrierList;
	}

	public List<Map<String, String>> getPayPeriodList() {
		return payPeriodList;
	}

	public void setPayPeriodList(List<Map<String, String>> payPeriodList) {
		this.payPeriodList = payPeriodList;
	}

	public List<Map<String, String>> getPayPeriodTypeList() {
		return payPeriodTypeList;
	}

	public void setPayPeriodTypeList(List<Map<String, String>> payPeriodTypeList) {
		this.payPeriodTypeList = payPeriodTypeList;
	}

	public List<Map<String, String>> getPayTypeList() {
		return payTypeList;
	}

	public void setPayTypeList(List<Map<String, String>> payTypeList) {
		this.payTypeList = payTypeList;
	}

	public List<Map<String, String>> getPayFrequencyList() {
		return payFrequencyList;
	}

	public void setPayFrequencyList(List<Map<String, String>> payFrequencyList) {
		this.payFrequencyList = payFrequencyList;
	}

	/**
	 * These fields start as null. Each Desc string is set on its own and is not derived from its
	 * matching type field.
	 */
	private List<Map<String, String>> coverPeriodList;
	private String coverPeriodTypeDesc;
	private List<Map<String, String>> coverPeriodTypeList;
	private String payStartType;
	private String payStartTypeDesc;
	private String payType;
	private List<Map<String, String>> payTypeList;
	private List<Map<String, String>> occuGradeList;
	private List<Map<String, String>> payPeriodList;
	private List<Map<String, String>> payPeriodTypeList;

	/**
	 * Returns "N" until a caller sets another value, which may be null.
	 */
	public String getSubInsureType() {
		return subInsureType;
	}

	public void setSubInsureType(String subInsureType) {
		this.subInsureType = subInsureType;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getPremPeriodTypeDesc() {
		return premPeriodTypeDesc;
	}

	public void setPremPeriodTypeDesc(String premPeriodTypeDesc) {
		this.premPeriodTypeDesc = premPeriodTypeDesc;
	}

	public String getCoverPeriodTypeDesc() {
		return coverPeriodTypeDesc;
	}

	public void setCoverPeriodTypeDesc(String coverPeriodTypeDesc) {
		this.coverPeriodTypeDesc = coverPeriodTypeDesc;
	}

	public String getPayStartTypeDesc() {
		return payStartTypeDesc;
	}

	public void setPayStartTypeDesc(String payStartTypeDesc) {
		this.payStartTypeDesc = payStartTypeDesc;
	}

	/**
	 * May be null even when amnt is non-zero, because the two are set separately.
	 */
	public String getAmntStr() {
		return amntStr;
	}

	public void setAmntStr(String amntStr) {
		this.amntStr = amntStr;
	}

	/**
	 * Behaves like getAmntStr, but for premStr, which is independent of prem.
	 */
	public String getPremStr() {
		return premStr;
	}

	public void setPremStr(String premStr) {
		this.premStr = premStr;
	}
}
