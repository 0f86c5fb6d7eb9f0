/*
 * Holds one beneficiary's record as plain mutable state: the client link, identity document,
 * contact details and audit stamps, each read and written through a getter and setter pair with no
 * checks or conversion. The public ALIAS constants give property names as strings for code that
 * refers to fields by name, and the FORMAT constants give a year-month-day pattern for the date
 * fields. Coded values such as sex, ID type and country sit beside separate description fields.
 * The birthdate exists both as a Date and as a string, and each is set on its own.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class MspBeneficiaryInfo extends BaseEntity implements Serializable
{
	// Constants
	public static final String ALIAS_BENEFICIARY_NO = "beneficiaryId";
	/**
	 * Each ALIAS value spells a field name of this class; the one named for the beneficiary number
	 * holds "beneficiaryId", so it refers to the key field rather than to beneficiaryNo below.
	 */
	public static final String ALIAS_CLIENT_NO = "clientNo";
	public static final String ALIAS_SEX_CODE = "sexCode";
	public static final String ALIAS_ID_TYPE = "idType";
	public static final String ALIAS_BENEFICIARY_NAME = "beneficiaryName";
	public static final String ALIAS_BIRTHDATE = "birthdate";
	public static final String ALIAS_IDNO = "idno";
	public static final String ALIAS_ID_VALID_DATE = "idValidDate";
	public static final String ALIAS_COUNTRY_CODE = "countryCode";
	public static final String ALIAS_ZIP = "zip";
	public static final String ALIAS_ADDRESS = "address";
	public static final String ALIAS_PHONE = "phone";
	public static final String ALIAS_MOBILE = "mobile";
	public static final String ALIAS_EMAIL = "email";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_PK_SERIAL = "pkSerial";
	/**
	 * Pattern letters mean four-digit year, two-digit month and two-digit day of month, joined by
	 * hyphens; the time of day is not part of the text.
	 */
	public static final String FORMAT_BIRTHDATE = "yyyy-MM-dd";
	public static final String FORMAT_ID_VALID_DATE = "yyyy-MM-dd";
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	public static final String TABLE_ALIAS = "MspBeneficiaryInfo";

	/**
	 * Fixed version id for Java serialization: keeping it unchanged lets already serialized
	 * instances still be read after compatible edits to the class, while changing it makes them
	 * fail to deserialize.
	 */
	private static final long serialVersionUID = -4040143610517809359L;

	// Fields    

     private String beneficiaryId;
     private String clientNo;
     private String sexCode;
     private String idType;
     private String beneficiaryName;
     /**
      * Stored and returned as the same Date reference the caller passed, so changing that Date
      * object afterwards also changes this entity; the same holds for every Date field here.
      */
     private Date birthdate;
     private String idno;
     private Date idValidDate;
     private String countryCode;
     private String zip;
     private String address;
     private String phone;
     private String mobile;
     private String email;
     private String updatedUser;
     private Date updatedDate;
     private String createdUser;
     private Date createdDate;
     private String pkSerial;
     
	/**
	 * Separate from beneficiaryId: no method copies or derives one from the other.
	 */
	private String beneficiaryNo;
	/**
	 * Text form of the birthdate, not kept in step with the birthdate field: setBirthdate does not
	 * update it, and setBirthdateStr does not parse into the Date.
	 */
	private String birthdateStr;
	/**
	 * Description fields hold readable text for the matching code fields; nothing in this class
	 * looks them up, so they stay null until a caller sets them.
	 */
	private String countryCodeDesc;
	private String sexCodeDesc;
	private String idTypeDesc;

     // Constructors

    
     /** default constructor */
     public MspBeneficiaryInfo() {
     }

    
     /** minimal constructor */
     public MspBeneficiaryInfo(String beneficiaryId) {
         // Sets only the key; every other field stays null until its setter is called.
         this.beneficiaryId = beneficiaryId;
     }
    
	public String getSexCodeDesc()
	{
		return sexCodeDesc;
	}


	public void setSexCodeDesc(String sexCodeDesc)
	{
		this.sexCodeDesc = sexCodeDesc;
	}


	public String getIdTypeDesc()
	{
		return idTypeDesc;
	}


	public void setIdTypeDesc(String idTypeDesc)
	{
		this.idTypeDesc = idTypeDesc;
	}


	public void setBeneficiaryId(String value) {
        this.beneficiaryId = value;
    }
    
    public String getBeneficiaryId() {
        return this.beneficiaryId;
    }

    public void setClientNo(String value) {
        this.clientNo = value;
    }
    
    public String getClientNo() {
        return this.clientNo;
    }

    public void setSexCode(String value) {
        this.sexCode = value;
    }
    
    public String getSexCode() {
        return this.sexCode;
    }

    public void setIdType(String value) {
        this.idType = value;
    }
    
    public String getIdType() {
        return this.idType;
    }

    public void setBeneficiaryName(String value) {
        this.beneficiaryName = value;
    }
    
    public String getBeneficiaryName() {
        return this.beneficiaryName;
    }

    public void setBirthdate(Date value) {
        this.birthdate = value;
    }
    
    public Date getBirthdate() {
        return this.birthdate;
    }

    public void setIdno(String value) {
        this.idno = value;
    }
    
    public String getIdno() {
        return this.idno;
    }

    public void setIdValidDate(Date value) {
        this.idValidDate = value;
    }
    
    public Date getIdValidDate() {
        return this.idValidDate;
    }
    
    public String getCountryCode() {
		return countryCode;
	}


	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}

    public void setZip(String value) {
        this.zip = value;
    }
    
    public String getZip() {
        return this.zip;
    }

    public void setAddress(String value) {
        this.address = value;
    }
    
    public String getAddress() {
        return this.address;
    }

    public void setPhone(String value) {
        this.phone = value;
    }
    
    public String getPhone() {
        return this.phone;
    }

    public void setMobile(String value) {
        this.mobile = value;
    }
    
    public String getMobile() {
        return this.mobile;
    }

    public void setEmail(String value) {
        this.email = value;
    }
    
    public String getEmail() {
        return this.email;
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

    public void setPkSerial(String value) {
        this.pkSerial = value;
    }
    
    public String getPkSerial() {
        return this.pkSerial;
    }
   








	public String getBeneficiaryNo()
	{
		return beneficiaryNo;
	}


	public void setBeneficiaryNo(String beneficiaryNo)
	{
		this.beneficiaryNo = beneficiaryNo;
	}


	public String getBirthdateStr()
	{
		return birthdateStr;
	}


	public String getCountryCodeDesc()
	{
		return countryCodeDesc;
	}


	public void setCountryCodeDesc(String countryCodeDesc)
	{
		this.countryCodeDesc = countryCodeDesc;
	}


	public void setBirthdateStr(String birthdateStr)
	{
		this.birthdateStr = birthdateStr;
	}


   
}
