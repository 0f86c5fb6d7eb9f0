/*
 * Describes one client address record as a bean extending BaseEntity: identifiers, an address
 * type, country, province, city and area codes with a matching set of description fields, detail
 * and full address text, a postal code, a numeric status and audit user and date fields. Constants
 * hold each property's name and the pattern for the two date fields. Every accessor only stores or
 * returns its field; nothing links a code to its description or builds fullAddress from the parts,
 * so callers must keep these consistent themselves.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

public class ClientAddress extends BaseEntity implements Serializable {
	
	/**
	 * TABLE_ALIAS equals the class name; each ALIAS value equals a field name, with
	 * ALIAS_CLIENT_NO holding "clientId". addressId and the six description fields have no alias.
	 */
	public static final String TABLE_ALIAS = "ClientAddress";
	public static final String ALIAS_COUNTRY_CODE = "countryCode";
	public static final String ALIAS_CREATED_DATE = "createdDate";
	public static final String ALIAS_CREATED_USER = "createdUser";
	public static final String ALIAS_UPDATED_DATE = "updatedDate";
	public static final String ALIAS_UPDATED_USER = "updatedUser";
	public static final String ALIAS_DETAIL_ADDRESS = "detailAddress";
	/**
	 * Spelled postalcode in lowercase, matching the field and its getPostalcode and setPostalcode
	 * accessors.
	 */
	public static final String ALIAS_POSTALCODE = "postalcode";
	public static final String ALIAS_FULL_ADDRESS = "fullAddress";
	public static final String ALIAS_CLIENT_NO = "clientId";
	public static final String ALIAS_ADDRESS_SEQ = "addressSeq";
	public static final String ALIAS_ADDRESS_STATUS = "addressStatus";
	public static final String ALIAS_PROVINCE_CODE = "provinceCode";
	public static final String ALIAS_CITY_CODE = "cityCode";
	public static final String ALIAS_AREA_CODE = "areaCode";
	public static final String ALIAS_ADDRESS_TYPE = "addressType";

	
	
	
	//date formats
	public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
	/**
	 * Day-only pattern, the same as FORMAT_CREATED_DATE: formatting a Date with it keeps year,
	 * month and day and drops the time.
	 */
	public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
	
	
	// columns START
	
	/**
	 *地址流水号
	 */
	private String addressSeq;
	
	/**
	 *地址类型（联系地址、通讯地址）
	 */
	private String addressType;
	
	/**
	 *客户号
	 */
	private String clientId;
	
	/**
	 *国家代码
	 */
	private String countryCode;
	
	/**
	 *省份
	 */
	private String provinceCode;
	
	/**
	 *城市代码
	 */
	private String cityCode;
	
	/**
	 *地区代码
	 */
	private String areaCode;
	
	/**
	 *详细地址
	 */
	private String detailAddress;
	
	/**
	 *邮政编码
	 */
	private String postalcode;
	
	/**
	 *完整地址
	 */
	private String fullAddress;
	
	/**
	 *地址状态(当前有效, 账号无效)
	 */
	private Integer addressStatus;
	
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
	private String addressId;
	
	/**
	 *地址类型描述
	 */
	private String addressTypeDesc;
	
	/**
	 *国家中文描述
	 */
	private String  countryCodeDesc;
	
	/**
	 *省份中文描述
	 */
	private String  provinceCodeDesc;
	
	/**
	 *城市中文描述
	 */
	private String  cityCodeDesc;
	
	/**
	 *地区中文描述
	 */
	private String  areaCodeDesc;
	
	/**
	 *地址状态描述
	 */
	private Integer  addressStatusDesc;
	
	/**
	 * Fixed version id; keeping it unchanged lets addresses serialized earlier still deserialize
	 * when only compatible fields are added.
	 */
	private static final long serialVersionUID = -7538506654118782191L;
	
	// columns END


	public ClientAddress(){
	}

	/**
	 * Sets only addressSeq; the type, codes, status and audit fields stay null until their setters
	 * run.
	 */
	public ClientAddress (
		String addressSeq
	) {
		this.addressSeq = addressSeq;
	}

    public void setAddressSeq(String value) {
        this.addressSeq = value;
    }
    
	public String getAddressSeq() {
		return this.addressSeq;
	}
    public void setAddressType(String value) {
        this.addressType = value;
    }
    
	public String getAddressType() {
		return this.addressType;
	}
    public void setClientId(String value) {
        this.clientId = value;
    }
    
	public String getClientId() {
		return this.clientId;
	}
    public void setCountryCode(String value) {
        this.countryCode = value;
    }
    
	public String getCountryCode() {
		return this.countryCode;
	}
    public void setProvinceCode(String value) {
        this.provinceCode = value;
    }
    
	public String getProvinceCode() {
		return this.provinceCode;
	}
    public void setCityCode(String value) {
        this.cityCode = value;
    }
    
	public String getCityCode() {
		return this.cityCode;
	}
    public void setAreaCode(String value) {
        this.areaCode = value;
    }
    
	public String getAreaCode() {
		return this.areaCode;
	}
    public void setDetailAddress(String value) {
        this.detailAddress = value;
    }
    
	public String getDetailAddress() {
		return this.detailAddress;
	}
    public void setPostalcode(String value) {
        this.postalcode = value;
    }
    
	public String getPostalcode() {
		return this.postalcode;
	}
    /**
     * Stored as given; setting detailAddress or any of the codes does not change it, and this
     * setter does not split it back into those parts.
     */
    public void setFullAddress(String value) {
        this.fullAddress = value;
    }
    
	public String getFullAddress() {
		return this.fullAddress;
	}
    /**
     * Nullable Integer: an address built without a status reads back null rather than 0.
     */
    public void setAddressStatus(Integer value) {
        this.addressStatus = value;
    }
    
	public Integer getAddressStatus() {
		return this.addressStatus;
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
	

	public String getAddressId() {
		return addressId;
	}

	public void setAddressId(String addressId) {
		this.addressId = addressId;
	}

	public String getAddressTypeDesc() {
		return addressTypeDesc;
	}

	public void setAddressTypeDesc(String addressTypeDesc) {
		this.addressTypeDesc = addressTypeDesc;
	}

	public String getCountryCodeDesc() {
		return countryCodeDesc;
	}

	public void setCountryCodeDesc(String countryCodeDesc) {
		this.countryCodeDesc = countryCodeDesc;
	}

	public String getProvinceCodeDesc() {
		return provinceCodeDesc;
	}

	public void setProvinceCodeDesc(String provinceCodeDesc) {
		this.provinceCodeDesc = provinceCodeDesc;
	}

	public String getCityCodeDesc() {
		return cityCodeDesc;
	}

	public void setCityCodeDesc(String cityCodeDesc) {
		this.cityCodeDesc = cityCodeDesc;
	}

	public String getAreaCodeDesc() {
		return areaCodeDesc;
	}

	public void setAreaCodeDesc(String areaCodeDesc) {
		this.areaCodeDesc = areaCodeDesc;
	}

	public Integer getAddressStatusDesc() {
		return addressStatusDesc;
	}

	/**
	 * Set on its own; changing addressStatus leaves this value unchanged.
	 */
	public void setAddressStatusDesc(Integer addressStatusDesc) {
		this.addressStatusDesc = addressStatusDesc;
	}


}
