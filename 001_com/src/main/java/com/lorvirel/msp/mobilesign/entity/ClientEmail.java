/*
 * Describes one client e-mail record as a bean extending BaseEntity: identifiers, a type code with
 * its description, the address, a numeric status with its description, a priority level, and audit
 * user and date fields. Constants hold each property's name and the date pattern. All accessors
 * just store or return their field, with no format check on the address.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class ClientEmail extends BaseEntity implements Serializable {
	
	/**
	 * Each ALIAS value is a field name, and ALIAS_CLIENT_NO holds "clientId"; emailId,
	 * emailTypeDesc and emailStatusDesc have no alias.
	 */
	public static final String TABLE_ALIAS = "ClientEmail";
	public static final String ALIAS_PRI_LEVEL = "priLevel";
	public static final String ALIAS_EMAIL_STATUS = "emailStatus";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_EMAIL_TYPE = "emailType";
	public static final String ALIAS_CLIENT_NO = "clientId";
	public static final String ALIAS_EMAIL_SEQ = "emailSeq";
	public static final String ALIAS_EMAIL_ADDRESS = "emailAddress";

	
	
	
	
	//date formats
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	/**
	 * Day-only pattern shared with FORMAT_CREATED_DATE, so the time of day is lost when a date is
	 * formatted with it.
	 */
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	
	
	// columns START
	
	/**
	 *邮箱流水号
	 */
	private String emailSeq;
	
	/**
	 *邮箱类型（主要邮箱、次要邮箱、其它邮箱）
	 */
	private String emailType;
	
	/**
	 *邮箱类型中文
	 */
	private String emailTypeDesc;
	
	/**
	 *客户号
	 */
	private String clientId;
	
	/**
	 *邮箱地址
	 */
	private String emailAddress;
	
	/**
	 *邮箱状态(当前有效, 当前无效)
	 */
	private Integer emailStatus;
	
	/**
	 *优先级
	 */
	private Integer priLevel;
	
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
	private String emailId;
	
	/**
	 *邮箱状态描述
	 */
	private Integer emailStatusDesc;
	
	private static final long serialVersionUID = -7264242738070911431L;
	
	// columns END


	public ClientEmail(){
	}

	/**
	 * Sets only emailSeq; the address, status, priority and audit fields stay null until set.
	 */
	public ClientEmail (
		String emailSeq
	) {
		this.emailSeq = emailSeq;
	}

    public void setEmailSeq(String value) {
        this.emailSeq = value;
    }
    
	public String getEmailSeq() {
		return this.emailSeq;
	}
    public void setEmailType(String value) {
        this.emailType = value;
    }
    
	public String getEmailType() {
		return this.emailType;
	}
	
    public void setClientId(String value) {
        this.clientId = value;
    }
    
	/**
	 * emailTypeDesc is set on its own; nothing here derives it from emailType, so the two can
	 * disagree unless callers update both.
	 */
	public String getEmailTypeDesc() {
		return emailTypeDesc;
	}

	public void setEmailTypeDesc(String emailTypeDesc) {
		this.emailTypeDesc = emailTypeDesc;
	}

	public String getClientId() {
		return this.clientId;
	}
    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }
    
	public String getEmailAddress() {
		return this.emailAddress;
	}
    public void setEmailStatus(Integer value) {
        this.emailStatus = value;
    }
    
	public Integer getEmailStatus() {
		return this.emailStatus;
	}
    /**
     * Priority is a nullable Integer with no range or ordering enforced here, so an unset level
     * reads back null.
     */
    public void setPriLevel(Integer value) {
        this.priLevel = value;
    }
    
	/**
	 * Typed Integer like emailStatus and set separately from it.
	 */
	public Integer getEmailStatusDesc() {
		return emailStatusDesc;
	}

	public void setEmailStatusDesc(Integer emailStatusDesc) {
		this.emailStatusDesc = emailStatusDesc;
	}

	public Integer getPriLevel() {
		return this.priLevel;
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
	

	public String getEmailId() {
		return emailId;
	}

	public void setEmailId(String emailId) {
		this.emailId = emailId;
	}




}
