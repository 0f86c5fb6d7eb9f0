/*
 * Holds one client's basic record: identity and ID document, personal details, coded attributes
 * with their display descriptions, occupation data, body and income figures, and audit columns.
 * The Javadoc marks the class as the mapping for the client basic information table, and each
 * ALIAS constant gives a Chinese display label for one persisted column. Each coded field, such as
 * sexCode, has a paired description field that is a separate plain property, so nothing here keeps
 * the two in step and whoever loads a code must also fill its description. All accessors are plain
 * reads and writes with no checks. Every field starts null unless the one-argument constructor
 * sets clientId.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * ORM class for table 客户基本信息表
 */

public class ClientInformation extends BaseEntity implements Serializable {
    //alias
    public static final String TABLE_ALIAS = "客户基本信息表";
    /**
     * The labels for ALIAS_CLIENT_ID and ALIAS_PK_SERIAL begin with the same text, client serial
     * number; the second adds a note that it is used for writing logs, so keep the two columns
     * apart.
     */
    public static final String ALIAS_CLIENT_ID = "客户流水号";
    public static final String ALIAS_CLIENT_NO = "客户号";
    public static final String ALIAS_CLIENT_NAME = "姓名";
    public static final String ALIAS_BIRTHDAY = "生日";
    public static final String ALIAS_SEX_CODE = "性别代码";
    public static final String ALIAS_ID_TYPE = "证件类型代码";
    /**
     * Labels the idno column, the certificate number; the next alias labels its validity end date.
     */
    public static final String ALIAS_IDNO = "证件号码";
    public static final String ALIAS_IDNO_VALIDITY_DATE = "证件有效期截止日期";
    public static final String ALIAS_NATION_CODE = "民族代码";
    public static final String ALIAS_COUNTRY_CODE = "国家代码";
    public static final String ALIAS_EDUCATION_CODE = "学历代码";
    public static final String ALIAS_MARRIAGE_CODE = "婚姻状况代码";
    public static final String ALIAS_OCCUPATION_CODE = "职业代码";
    public static final String ALIAS_PK_SERIAL = "客户流水号（写日志用）";
    public static final String ALIAS_WORK_UNIT = "工作单位";
    public static final String ALIAS_POSITION = "职务";
    public static final String ALIAS_DEATH_DATE = "死亡日期";
    public static final String ALIAS_REGISTER_PLACE = "户籍";
    public static final String ALIAS_PHONETICIZE_LASTNAME = "姓拼音";
    public static final String ALIAS_PHONETICIZE_FIRSTNAME = "名拼音";
    public static final String ALIAS_CREATED_USER = "创建人";
    public static final String ALIAS_CREATED_DATE = "创建时间";
    public static final String ALIAS_UPDATED_USER = "更新人";
    /**
     * Only persisted columns get an alias; the description fields, occupationGrade, industry,
     * occupationAddedDesc, age, hight, weight, incomeYear and partTime have none.
     */
    public static final String ALIAS_UPDATED_DATE = "更新时间";

    /**
     * Fixed so serialized instances stay readable across builds; changing it breaks
     * deserialization of data already written.
     */
    private static final long serialVersionUID = 7449758327877071618L;
    /**
     * Persistent Field.
     */
    private String clientId;
    /**
     * Persistent Field.
     */
    private String clientNo;
    /**
     * Persistent Field.
     */
    private String clientName;
    /**
     * Persistent Field.
     */
    private Date birthday;
    /**
     * Persistent Field.
     */
    private String sexCode;//性别代码
    /**
     * 性别代码描述
     */
    private String sexCodeDesc;
    /**
     * Persistent Field.
     */
    private String idType;
    /**
     * 证件类型代码描述
     */
    private String idTypeDesc;
    /**
     * Persistent Field.
     */
    private String idno;
    /**
     * Persistent Field.
     */
    private Date idnoValidityDate;
    /**
     * Persistent Field.
     */
    private String nationCode;
    /**
     * 民族代码描述
     */
    private String nationCodeDesc;
    /**
     * Persistent Field.
     */
    private String countryCode;
    /**
     * 国家代码描述
     */
    private String countryCodeDesc;
    /**
     * Persistent Field.
     */
    private String educationCode;
    /**
     * 学历代码描述
     */
    private String educationCodeDesc;
    /**
     * Persistent Field.
     */
    private String marriageCode;
    /**
     * 婚姻状况代码描述
     */
    private String marriageCodeDesc;
    /**
     * Persistent Field.
     */
    private String occupationCode;
    /**
     * 职业描述
     */
    private String occupationCodeDesc;
    /**
     * Persistent Field.
     */
    private String pkSerial;
    /**
     * Persistent Field.
     */
    private String workUnit;
    /**
     * Persistent Field.
     */
    private String position;
    /**
     * Persistent Field.
     */
    private Date deathDate;
    /**
     * Persistent Field.
     */
    private String registerPlace;
    /**
     * Persistent Field.
     */
    private String phoneticizeLastname;
    /**
     * Persistent Field.
     */
    private String phoneticizeFirstname;
    /**
     * Persistent Field.
     */
    private String createdUser;
    /**
     * Persistent Field.
     */
    private Date createdDate;
    /**
     * Persistent Field.
     */
    private String updatedUser;
    /**
     * Persistent Field.
     */
    private Date updatedDate;

    /**
     * 职业类别
     */
    private String occupationGrade;
    /**
     * 职业类别描述
     */
    private String occupationGradeDesc;
    /**
     * 职业方向
     */
    private String industry;
    /**
     * 职业细类
     */
    private String occupationAddedDesc;
    /**
     * 年龄
     */
    private Integer age;
    /**
     * 身高
     */
    private Double hight;
    /**
     * 体重
     */
    private Double weight;
    /**
     * 收入
     */
    private Double incomeYear;

    /**
     * 是否兼业
     */
    private String partTime;

    /**
     * 是否兼业描述
     */
    private String partTimeDesc;

    /**
     * occupationGrade and occupationGradeDesc are set independently; setting the grade does not
     * update or clear its description.
     */
    public String getOccupationGrade() {
        return occupationGrade;
    }

    public void setOccupationGrade(String occupationGrade) {
        this.occupationGrade = occupationGrade;
    }

    public String getOccupationGradeDesc() {
        return occupationGradeDesc;
    }

    public void setOccupationGradeDesc(String occupationGradeDesc) {
        this.occupationGradeDesc = occupationGradeDesc;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    /**
     * Despite the Desc suffix, the field's own note labels this the occupation subcategory, and no
     * code field is paired with it.
     */
    public String getOccupationAddedDesc() {
        return occupationAddedDesc;
    }

    public void setOccupationAddedDesc(String occupationAddedDesc) {
        this.occupationAddedDesc = occupationAddedDesc;
    }

    /**
     * Simple constructor of ClientInformation instances.
     */
    public ClientInformation() {
    }

    /**
     * Constructor of ClientInformation instances with the given client id.
     */
    public ClientInformation(String clientId) {
        // Only clientId is filled; clientNo and every other field stay null.
        this.clientId = clientId;
    }

    /**
     * clientId and clientNo are different columns, labelled client serial number and client
     * number, and are not interchangeable. ClientPhone carries its own clientId field.
     */
    public String getClientId() {
        return clientId;
    }

    public void setClientId(String value) {
        this.clientId = value;
    }

    public String getClientNo() {
        return clientNo;
    }

    public void setClientNo(String value) {
        this.clientNo = value;
    }

    public String getClientName() {
        return clientName;
    }

    public void setClientName(String value) {
        this.clientName = value;
    }

    /**
     * birthday and age are stored separately and nothing here derives one from the other, so the
     * two can disagree unless the caller sets both.
     */
    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date value) {
        this.birthday = value;
    }

    public String getSexCode() {
        return sexCode;
    }

    public void setSexCode(String value) {
        this.sexCode = value;
    }

    public String getIdType() {
        return idType;
    }

    public void setIdType(String value) {
        this.idType = value;
    }

    /**
     * The certificate number is stored as given, with no format or length check against idType.
     */
    public String getIdno() {
        return idno;
    }

    public void setIdno(String value) {
        this.idno = value;
    }

    public Date getIdnoValidityDate() {
        return idnoValidityDate;
    }

    public void setIdnoValidityDate(Date value) {
        this.idnoValidityDate = value;
    }

    public String getNationCode() {
        return nationCode;
    }

    public void setNationCode(String value) {
        this.nationCode = value;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String value) {
        this.countryCode = value;
    }

    public String getEducationCode() {
        return educationCode;
    }

    public void setEducationCode(String value) {
        this.educationCode = value;
    }

    public String getMarriageCode() {
        return marriageCode;
    }

    public void setMarriageCode(String value) {
        this.marriageCode = value;
    }

    public String getOccupationCode() {
        return occupationCode;
    }

    public void setOccupationCode(String value) {
        this.occupationCode = value;
    }

    public String getPkSerial() {
        return pkSerial;
    }

    public void setPkSerial(String value) {
        this.pkSerial = value;
    }

    public String getWorkUnit() {
        return workUnit;
    }

    public void setWorkUnit(String value) {
        this.workUnit = value;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String value) {
        this.position = value;
    }

    /**
     * deathDate has no default; a null value means no date has been recorded.
     */
    public Date getDeathDate() {
        return deathDate;
    }

    public void setDeathDate(Date value) {
        this.deathDate = value;
    }

    public String getRegisterPlace() {
        return registerPlace;
    }

    public void setRegisterPlace(String value) {
        this.registerPlace = value;
    }

    public String getPhoneticizeLastname() {
        return phoneticizeLastname;
    }

    public void setPhoneticizeLastname(String value) {
        this.phoneticizeLastname = value;
    }

    public String getPhoneticizeFirstname() {
        return phoneticizeFirstname;
    }

    public void setPhoneticizeFirstname(String value) {
        this.phoneticizeFirstname = value;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String value) {
        this.createdUser = value;
    }

    /**
     * The Date is stored by reference, so mutating the caller's Date object afterwards also
     * changes this entity's audit time.
     */
    public Date getCreatedDate() {
        return createdDate;
    }

    public void setCreatedDate(Date value) {
        this.createdDate = value;
    }

    public String getUpdatedUser() {
        return updatedUser;
    }

    public void setUpdatedUser(String value) {
        this.updatedUser = value;
    }

    public Date getUpdatedDate() {
        return updatedDate;
    }

    public void setUpdatedDate(Date value) {
        this.updatedDate = value;
    }

    /**
     * Changing sexCode leaves sexCodeDesc as it was, so a stale description stays until it is set
     * too; the same holds for every code and description pair below.
     */
    public String getSexCodeDesc() {
        return sexCodeDesc;
    }

    public void setSexCodeDesc(String sexCodeDesc) {
        this.sexCodeDesc = sexCodeDesc;
    }

    public String getIdTypeDesc() {
        return idTypeDesc;
    }

    public void setIdTypeDesc(String idTypeDesc) {
        this.idTypeDesc = idTypeDesc;
    }

    public String getNationCodeDesc() {
        return nationCodeDesc;
    }

    public void setNationCodeDesc(String nationCodeDesc) {
        this.nationCodeDesc = nationCodeDesc;
    }

    public String getCountryCodeDesc() {
        return countryCodeDesc;
    }

    public void setCountryCodeDesc(String countryCodeDesc) {
        this.countryCodeDesc = countryCodeDesc;
    }

    public String getEducationCodeDesc() {
        return educationCodeDesc;
    }

    public void setEducationCodeDesc(String educationCodeDesc) {
        this.educationCodeDesc = educationCodeDesc;
    }

    public String getMarriageCodeDesc() {
        return marriageCodeDesc;
    }

    public void setMarriageCodeDesc(String marriageCodeDesc) {
        this.marriageCodeDesc = marriageCodeDesc;
    }

    public String getOccupationCodeDesc() {
        return occupationCodeDesc;
    }

    public void setOccupationCodeDesc(String occupationCodeDesc) {
        this.occupationCodeDesc = occupationCodeDesc;
    }

    /**
     * The wrapper types let age, hight, weight and incomeYear be null for unknown; unboxing a null
     * into a primitive throws NullPointerException.
     */
    public Integer getAge() {
        return age;
    }

    public void setAge(Integer age) {
        this.age = age;
    }

    /**
     * Bean tools derive the property name hight, exactly as spelled, from this getter and setter
     * pair, so any external mapping must use that spelling.
     */
    public Double getHight() {
        return hight;
    }

    public void setHight(Double hight) {
        this.hight = hight;
    }

    public Double getWeight() {
        return weight;
    }

    public void setWeight(Double weight) {
        this.weight = weight;
    }

    public Double getIncomeYear() {
        return incomeYear;
    }

    public void setIncomeYear(Double incomeYear) {
        this.incomeYear = incomeYear;
    }

    /**
     * partTime is a String code paired with partTimeDesc; no values are checked here.
     */
    public String getPartTime() {
        return partTime;
    }

    public void setPartTime(String partTime) {
        this.partTime = partTime;
    }

    public String getPartTimeDesc() {
        return partTimeDesc;
    }

    public void setPartTimeDesc(String partTimeDesc) {
        this.partTimeDesc = partTimeDesc;
    }
}
