/*
 * Links an agent to an application through mspNo and agentNo, and adds a primary-agent flag, a
 * bank sales number and name, and audit fields. Every accessor is a plain read or write of a field
 * with no checks or defaults.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;
import java.util.Date;

/**
 * 代理人-银代主键信息
 */

public class MspApplyAgent extends BaseEntity implements Serializable {

    /**
     * Date-only patterns; FORMAT_SIGNED_DATE has no matching signed-date field in this class, and
     * nothing here applies any of the three patterns.
     */
    public static final String FORMAT_SIGNED_DATE = "yyyy-MM-dd";
    public static final String FORMAT_CREATED_DATE = "yyyy-MM-dd";
    public static final String FORMAT_UPDATED_DATE = "yyyy-MM-dd";
    /**
     * Fixed so serialized instances stay readable across builds; changing it breaks
     * deserialization of data already written.
     */
    private static final long serialVersionUID = 4457905595794716191L;
    /**
     * Persistent Field.
     */
    private String mspNo;
    /**
     * Persistent Field.
     */
    private String agentNo;
    /**
     * Persistent Field.
     */
    private String isPrimaryAgent;
    /**
     * Persistent Field.
     */
    private Date createdDate;
    /**
     * Persistent Field.
     */
    private String createdUser;
    /**
     * Persistent Field.
     */
    private Date updatedDate;
    /**
     * Persistent Field.
     */
    private String updatedUser;
    /**
     * Persistent Field.
     */
    private String bankSalesNo;
    /**
     * Unlike the fields above, bankSalesName carries no Persistent Field note; it is set and read
     * like the rest.
     */
    private String bankSalesName;

    public String getMspNo() {
        return this.mspNo;
    }

    public void setMspNo(String value) {
        this.mspNo = value;
    }

    public String getAgentNo() {
        return this.agentNo;
    }

    public void setAgentNo(String value) {
        this.agentNo = value;
    }

    /**
     * isPrimaryAgent is a String, not a Boolean, so callers must compare it against whatever
     * values the rest of the program stores; none are checked here.
     */
    public String getIsPrimaryAgent() {
        return this.isPrimaryAgent;
    }

    public void setIsPrimaryAgent(String value) {
        this.isPrimaryAgent = value;
    }

    public String getCreatedUser() {
        return this.createdUser;
    }

    public void setCreatedUser(String value) {
        this.createdUser = value;
    }

    public Date getCreatedDate() {
        return this.createdDate;
    }

    /**
     * The Date is stored by reference, so later mutation of the caller's Date object also changes
     * this record.
     */
    public void setCreatedDate(Date value) {
        this.createdDate = value;
    }

    public String getUpdatedUser() {
        return this.updatedUser;
    }

    public void setUpdatedUser(String value) {
        this.updatedUser = value;
    }

    public Date getUpdatedDate() {
        return this.updatedDate;
    }

    public void setUpdatedDate(Date value) {
        this.updatedDate = value;
    }

    public String getBankSalesNo() {
        return bankSalesNo;
    }

    /**
     * The bank sales number and name are set independently; setting one leaves the other
     * untouched.
     */
    public void setBankSalesNo(String bankSalesNo) {
        this.bankSalesNo = bankSalesNo;
    }

    public String getBankSalesName() {
        return bankSalesName;
    }

    public void setBankSalesName(String bankSalesName) {
        this.bankSalesName = bankSalesName;
    }

}
