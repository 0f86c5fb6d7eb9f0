/*
 * Holds one client phone record: number and area number, type and status codes, priority,
 * primary-phone flag, remark, audit fields, and two identifiers, phoneSeq and phoneId. Every
 * accessor is a plain read or write of a field with no checks. Unlike ClientInformation, the ALIAS
 * constants here hold camel-case property names, not display labels. The FORMAT constants give a
 * date pattern for the two audit dates, but nothing in this class applies it.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 客户电话
 */
public class ClientPhone extends BaseEntity implements Serializable {
    //alias
    public static final String TABLE_ALIAS = "ClientPhone";
    public static final String ALIAS_PHONE_SEQ = "phoneSeq";
    public static final String ALIAS_PHONE_TYPE = "phoneType";
    /**
     * The constant's name says client number, but its value is the clientId property name, which
     * matches the clientId field; this class has no clientNo field.
     */
    public static final String ALIAS_CLIENT_NO = "clientId";
    public static final String ALIAS_AREA_NO = "areaNo";
    public static final String ALIAS_PHONE_NO = "phoneNo";
    public static final String ALIAS_PRI_LEVEL = "priLevel";
    public static final String ALIAS_IS_FIRST_PHONE = "isFirstPhone";
    public static final String ALIAS_PHONE_STATUS = "phoneStatus";
    public static final String ALIAS_REMARK = "remark";
    public static final String ALIAS_CREATED_USER = "createdUser";
    public static final String ALIAS_CREATED_DATE = "createdDate";
    public static final String ALIAS_UPDATED_USER = "updatedUser";
    /**
     * phoneId, phoneTypeDesc and phoneStatusDesc have no alias constant.
     */
    public static final String ALIAS_UPDATED_DATE = "updatedDate";
    /**
     * The pattern has no time part, so formatting an audit date with it drops the hours, minutes
     * and seconds.
     */
    public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
    public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
    /**
     * Fixed so serialized instances stay readable across builds.
     */
    private static final long serialVersionUID = 1896424536665449300L;
    /**
     * Persistent Field.
     */
    private String areaNo;
    //客户信息
    private String clientId;
    /**
     * Persistent Field.
     */
    private Date createdDate;
    /**
     * Persistent Field.
     */
    private String createdUser;
    //是否主联系方式
    private Boolean isFirstPhone;
    /**
     * Persistent Field.
     */
    private String phoneId;
    /**
     * Persistent Field.
     */
    private String phoneNo;
    /*
     * Persistent Field.
     */
    private Integer phoneStatus;
    //电话状态描述
    private Integer phoneStatusDesc;
    //电话类型
    private String phoneType;
    /**
     * phoneTypeDesc is a String, while phoneStatusDesc above is an Integer like phoneStatus, so
     * the two description fields take different types.
     */
    private String phoneTypeDesc;
    /**
     * Persistent Field.
     */
    private Integer priLevel;
    /**
     * Persistent Field.
     */
    private String remark;
    /**
     * Persistent Field.
     */
    private Date updatedDate;
    /**
     * Persistent Field.
     */
    private String updatedUser;

    //电话主键
    private String phoneSeq;

    public ClientPhone() {
    }

    /**
     * Sets only phoneSeq, the field its comment calls the phone primary key; phoneId is a separate
     * field and stays null.
     */
    public ClientPhone(String phoneSeq) {
        this.phoneSeq = phoneSeq;
    }

    public void setPhoneSeq(String value) {
        this.phoneSeq = value;
    }

    public String getPhoneSeq() {
        return this.phoneSeq;
    }

    public void setPhoneType(String value) {
        this.phoneType = value;
    }

    public String getPhoneType() {
        return this.phoneType;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setAreaNo(String value) {
        this.areaNo = value;
    }

    public String getAreaNo() {
        return this.areaNo;
    }

    public void setPhoneNo(String value) {
        this.phoneNo = value;
    }

    public String getPhoneNo() {
        return this.phoneNo;
    }

    /**
     * priLevel is an Integer wrapper, so it may be null; unboxing it for a comparison throws
     * NullPointerException.
     */
    public void setPriLevel(Integer value) {
        this.priLevel = value;
    }

    public Integer getPriLevel() {
        return this.priLevel;
    }

    public void setIsFirstPhone(Boolean value) {
        this.isFirstPhone = value;
    }

    /**
     * The getter is named getIsFirstPhone, so bean tools see a property called isFirstPhone. A
     * null Boolean used directly in a condition throws NullPointerException.
     */
    public Boolean getIsFirstPhone() {
        return this.isFirstPhone;
    }

    public void setPhoneStatus(Integer value) {
        this.phoneStatus = value;
    }

    public Integer getPhoneStatus() {
        return this.phoneStatus;
    }

    public void setRemark(String value) {
        this.remark = value;
    }

    public String getRemark() {
        return this.remark;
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

    /**
     * phoneId is set only through setPhoneId, never by either constructor.
     */
    public String getPhoneId() {
        return phoneId;
    }

    public String getPhoneTypeDesc() {
        return phoneTypeDesc;
    }

    public void setPhoneTypeDesc(String phoneTypeDesc) {
        this.phoneTypeDesc = phoneTypeDesc;
    }

    public Integer getPhoneStatusDesc() {
        return phoneStatusDesc;
    }

    public void setPhoneStatusDesc(Integer phoneStatusDesc) {
        this.phoneStatusDesc = phoneStatusDesc;
    }

    public void setPhoneId(String phoneId) {
        this.phoneId = phoneId;
    }
}
