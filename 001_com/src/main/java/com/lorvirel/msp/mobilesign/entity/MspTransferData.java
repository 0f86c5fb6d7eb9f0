/*
 * Holds one bank transfer record: the account details (bank, owner, number, ID document), the
 * amount and currency, several status and result fields, and audit users and dates. It links to a
 * transfer application through transferPK and carries its own key in pkSerial. Every property is a
 * plain getter and setter pair with no checks. Some fields are declared after the methods that use
 * them, which Java allows anywhere in the class body. The ALIAS constants list property names as
 * strings, though several fields, such as applyBarCode, branchCode and channelType, have none.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class MspTransferData extends BaseEntity implements Serializable {
	// Fields
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	public static final String ALIAS_TRANSFER_PK = "transferPK";
	public static final String ALIAS_BANK_CODE = "bankCode";
	public static final String ALIAS_ACCOUNT_OWNER = "accountOwner";
	public static final String ALIAS_ACCOUNT_NO = "accountNo";
	public static final String ALIAS_ID_TYPE = "idType";
	public static final String ALIAS_ID_NO = "idNo";
	public static final String ALIAS_TRANSFER_SUM = "transferSum";
	public static final String ALIAS_CURRENCY_CODE = "currencyCode";
	public static final String ALIAS_PAYMENT_FLAG = "paymentFlag";
	public static final String ALIAS_FOREIGN_EXCHANGE_TYPE = "foreignExchangeType";
	public static final String ALIAS_TRANSFER_STATUS = "transferStatus";
	public static final String ALIAS_TRANSFER_RESULT = "transferResult";
	public static final String ALIAS_APPLY_STATUS = "applyStatus";
	public static final String ALIAS_BACK_TIME = "backTime";
	public static final String ALIAS_BANK_ORIGINAL_ERROR_DESC = "bankOriginalErrorDesc";
	public static final String ALIAS_BUSINESS_COST_NO = "businessCostNo";
	public static final String ALIAS_MSP_NO = "mspNo";
	public static final String ALIAS_ACCOUNT_NO_TYPE = "accountNoType";
	public static final String	ALIAS_CREATED_USER ="createdUser";									
	public static final String ALIAS_CREATED_DATE ="createdDate";									
	public static final String ALIAS_UPDATED_USER ="updatedUser";									
	public static final String ALIAS_UPDATED_DATE ="updatedDate";
	
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	/**
	 * Same year-month-day pattern as the audit dates, named for the backTime field.
	 */
	public static final String FORMAT_BACK_DATE = "yyyy-MM-dd";
	public static final String TABLE_ALIAS = "MspTransferData";
	
	/**
	 * Fixed serialization version id; keep it unchanged across compatible edits so stored or
	 * transmitted instances still deserialize.
	 */
	private static final long serialVersionUID = 5454155825314635342L;

	private String pkSerial;  //主键
	private String transferPK;  //转账申请表外键
	private String applyBarCode;                        
	
	private String bankCode;  //银行编码
	private String accountOwner;  //银行账户名
	private String accountNo;  //银行账号
	private String accountNoType;
	private String idType;  //银行账户人证件类型
	private String idNo;  //银行账户人证件号
	/**
	 * Boxed Long: an amount that was never set is null, not zero, and unboxing it in arithmetic
	 * throws NullPointerException. It stores whole numbers only, so any fraction of the currency
	 * unit must be carried as a scaled integer before it is set.
	 */
	private Long transferSum;  //转账金额
	private String currencyCode;  //币种
	private String paymentFlag;  //付转标志
	
	private String businessCostNo;
	
	private String branchCode;
		
	private String channelType;    
	private String mobile;
	
	/**
	 * Expiry year kept as text, so no range or format is checked when it is set.
	 */
	private String accountExprYear;	
		
	public String getApplyBarCode()
	{
		return applyBarCode;
	}

	
	public void setApplyBarCode(String applyBarCode)
	{
		this.applyBarCode = applyBarCode;
	}

	public String getBranchCode() {
		return branchCode;
	}

	public void setBranchCode(String branchCode) {
		this.branchCode = branchCode;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String getTransferflag() {
		return transferflag;
	}

	public void setTransferflag(String transferflag) {
		this.transferflag = transferflag;
	}

	/**
	 * Declared after its accessors above; Java resolves field names across the whole class body,
	 * so the order has no effect.
	 */
	private String transferflag;
	
	private String foreignExchangeType;
	// 处理标志
	private String transferStatus;
	// 执行结果
	private String transferResult;
	// 申请状态
	private String applyStatus;
	/**
	 * Held by reference as passed in, as are createdDate and updatedDate, so a caller that mutates
	 * its Date after setting it changes this record.
	 */
	private Date backTime;
	// 回退原因
	private String bankOriginalErrorDesc;

	
    private String createdUser;  //创建人
	private Date createdDate;  //创建日期
	private String updatedUser;  //修改人
	private Date updatedDate;  //修改日期

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}


	public String getAccountExprYear()
	{
		return accountExprYear;
	}


	public void setAccountExprYear(String accountExprYear)
	{
		this.accountExprYear = accountExprYear;
	}


	// Constructors

	/** default constructor */
	public MspTransferData() {
	}

	public String getTransferPK() {
		return transferPK;
	}

	public void setTransferPK(String transferPK) {
		this.transferPK = transferPK;
	}

	public String getBusinessCostNo() {
		return businessCostNo;
	}

	public void setBusinessCostNo(String businessCostNo) {
		this.businessCostNo = businessCostNo;
	}

	public String getMspNo() {
		return mspNo;
	}

	public void setMspNo(String mspNo) {
		this.mspNo = mspNo;
	}

	/**
	 * Declared after getMspNo and setMspNo; its position in the body does not matter to the
	 * compiler.
	 */
	private String mspNo;// 交易受理号

	public String getBankCode() {
		return bankCode;
	}

	public void setBankCode(String bankCode) {
		this.bankCode = bankCode;
	}

	public String getAccountNoType() {
		return accountNoType;
	}

	public void setAccountNoType(String accountNoType) {
		this.accountNoType = accountNoType;
	}

	public String getAccountOwner() {
		return accountOwner;
	}

	public void setAccountOwner(String accountOwner) {
		this.accountOwner = accountOwner;
	}

	public String getAccountNo() {
		return accountNo;
	}

	public void setAccountNo(String accountNo) {
		this.accountNo = accountNo;
	}

	public String getIdType() {
		return idType;
	}

	public void setIdType(String idType) {
		this.idType = idType;
	}

	public String getIdNo() {
		return idNo;
	}

	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}

	public Long getTransferSum() {
		return transferSum;
	}

	public void setTransferSum(Long transferSum) {
		this.transferSum = transferSum;
	}

	public String getCurrencyCode() {
		return currencyCode;
	}

	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}

	public String getPaymentFlag() {
		return paymentFlag;
	}

	public void setPaymentFlag(String paymentFlag) {
		this.paymentFlag = paymentFlag;
	}

	public String getForeignExchangeType() {
		return foreignExchangeType;
	}

	public void setForeignExchangeType(String foreignExchangeType) {
		this.foreignExchangeType = foreignExchangeType;
	}

	public String getTransferStatus() {
		return transferStatus;
	}

	public void setTransferStatus(String transferStatus) {
		this.transferStatus = transferStatus;
	}

	public String getTransferResult() {
		return transferResult;
	}

	public void setTransferResult(String transferResult) {
		this.transferResult = transferResult;
	}

	public String getApplyStatus() {
		return applyStatus;
	}

	public void setApplyStatus(String applyStatus) {
		this.applyStatus = applyStatus;
	}

	public Date getBackTime() {
		return backTime;
	}

	public void setBackTime(Date backTime) {
		this.backTime = backTime;
	}

	public String getBankOriginalErrorDesc() {
		return bankOriginalErrorDesc;
	}

	public void setBankOriginalErrorDesc(String bankOriginalErrorDesc) {
		this.bankOriginalErrorDesc = bankOriginalErrorDesc;
	}

	public String getPkSerial() {
		return pkSerial;
	}

	public void setPkSerial(String pkSerial) {
		this.pkSerial = pkSerial;
	}


	/** minimal constructor */
	public MspTransferData(String transferPK) {
		// Sets only the foreign key to the transfer application; pkSerial and every other field
		// start null, so the record's own key must be set separately.
		this.transferPK = transferPK;
	}

	

	
	

    
    
    public void setCreatedUser(String value) {
        this.createdUser = value;
    }
    
    public String getCreatedUser() {
        return this.createdUser;
    }



    public void setCreatedDate(Date value) {
        this.createdDate = value;
    }
    
    public Date getCreatedDate() {
        return this.createdDate;
    }



    public void setUpdatedUser(String value) {
        this.updatedUser = value;
    }
    
    public String getUpdatedUser() {
        return this.updatedUser;
    }


    public void setUpdatedDate(Date value) {
        this.updatedDate = value;
    }
    
    public Date getUpdatedDate() {
        return this.updatedDate;
    }


	@Override
	public String toString()
	{
		
		return null;
	}


	

	


	
	
	

}
