/*
 * Describes one client bank account record as a bean extending BaseEntity: identifiers, bank code
 * and account numbers, a numeric status, audit user and date fields, and two description fields.
 * String constants hold each property's name and the pattern for the two date fields. Every
 * accessor only stores or returns its field, with no validation and no link between a code and its
 * description.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class ClientAccount extends BaseEntity implements Serializable {
	
	/**
	 * Each ALIAS value is exactly a field name, and ALIAS_CLIENT_NO holds "clientId", the name of
	 * the clientId field; accountId, bankCodeDesc and accountStatusDesc have no alias.
	 */
	public static final String TABLE_ALIAS = "ClientAccount";
	public static final String ALIAS_ACCOUNT_NO = "accountNo";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_BANK_CODE = "bankCode";
	public static final String ALIAS_CLIENT_NO = "clientId";
	public static final String ALIAS_ACCOUNT_SEQ = "accountSeq";
	public static final String ALIAS_ACCOUNT_STATUS = "accountStatus";
	public static final String ALIAS_CLIENT_ACCOUNT = "clientAccount";
	
	
	
	
	
	//date formats
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	/**
	 * Both date patterns keep the day only, as a four-digit year, two-digit month and two-digit
	 * day, so formatting createdDate or updatedDate with them drops the time of day.
	 */
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	
	
	// columns START
	
	/**
	 *账号流水号
	 */
	private String accountSeq;
	
	/**
	 *客户号
	 */
	private String clientId;
	
	/**
	 *银行
	 */
	private String bankCode;
	
	/**
	 *银行账户
	 */
	private String clientAccount;
	
	/**
	 *转账号码
	 */
	private String accountNo;
	
	/**
	 *账号状态(账号有效, 账号无效)
	 */
	private Integer accountStatus;
	
	/**
	 *创建人
	 */
	private String createdUser;
	
	/**
	 *创建时间
	 */
	private Date createdDate;
	
	/**
	 *修改人
	 */
	private String updatedUser;
	
	/**
	 *修改时间
	 */
	private Date updatedDate;

	/**
	 *主键
	 */
	private String accountId;
	
	/**
	 * Set separately from bankCode; calling setBankCode does not update it.
	 */
	private String bankCodeDesc;//银行中文描述
	
	/**
	 * Typed Integer, matching accountStatus, and likewise set separately from it.
	 */
	private Integer accountStatusDesc;//账户状态中文描述
	
	private static final long serialVersionUID = 672603533389387460L;
	
	// columns END


	public ClientAccount(){
	}

	/**
	 * Sets only accountSeq; every other field, including accountId, stays null until its setter is
	 * called.
	 */
	public ClientAccount (
		String accountSeq
	) {
		this.accountSeq = accountSeq;
	}

    public void setAccountSeq(String value) {
        this.accountSeq = value;
    }
    
	public String getAccountSeq() {
		return this.accountSeq;
	}
    public void setClientId(String value) {
        this.clientId = value;
    }
    
	public String getClientId() {
		return this.clientId;
	}
    public void setBankCode(String value) {
        this.bankCode = value;
    }
    
	public String getBankCode() {
		return this.bankCode;
	}
    public void setClientAccount(String value) {
        this.clientAccount = value;
    }
    
	public String getClientAccount() {
		return this.clientAccount;
	}
    public void setAccountNo(String value) {
        this.accountNo = value;
    }
    
	public String getAccountNo() {
		return this.accountNo;
	}
    /**
     * Takes a nullable Integer, so an unset status reads back as null, not zero.
     */
    public void setAccountStatus(Integer value) {
        this.accountStatus = value;
    }
    
	public Integer getAccountStatus() {
		return this.accountStatus;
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
    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

	public String getBankCodeDesc() {
		return bankCodeDesc;
	}

	public void setBankCodeDesc(String bankCodeDesc) {
		this.bankCodeDesc = bankCodeDesc;
	}

	public Integer getAccountStatusDesc() {
		return accountStatusDesc;
	}

	public void setAccountStatusDesc(Integer accountStatusDesc) {
		this.accountStatusDesc = accountStatusDesc;
	}

}
