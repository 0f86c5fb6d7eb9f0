/*
 * Bundles one client's basic record with that client's phones, addresses, email and account into a
 * single serializable object. Every phone, address and email field starts as a new empty instance.
 * Each of those getters, and getClientInfo, replaces a null field with a new empty object before
 * returning it, so callers can chain into a sub-object without a null check. clientInfo alone
 * starts null and is created on first read. clientAccount has no fallback and returns whatever was
 * last set, null included. Setters store the given reference as is, so a null set on a lazily
 * filled field is undone by the next read.
 */
package com.lorvirel.msp.mobilesign.entity;

import java.io.Serializable;

public class ClientInfoDTO implements Serializable {

    /**
     * Fixed so serialized instances stay readable across builds; changing it makes previously
     * serialized data fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -1365588379208538422L;

    //基本信息 ClientInformation
    private ClientInformation clientInfo;

    //家庭电话
    private ClientPhone homePhone = new ClientPhone();

    //办公电话
    private ClientPhone officePhone = new ClientPhone();

    //联络电话
    private ClientPhone contactPhone = new ClientPhone();

    //移动电话
    private ClientPhone mobilePhone = new ClientPhone();

    //其他电话
    private ClientPhone otherPhone = new ClientPhone();

    //家庭地址
    private ClientAddress homeAddress = new ClientAddress();

    //办公地址
    private ClientAddress officeAddress = new ClientAddress();

    //联络地址
    private ClientAddress contactAddress = new ClientAddress();

    //扣费账户地址
    private ClientAddress chargeAddress = new ClientAddress();

    //电子邮箱
    private ClientEmail clientEmail = new ClientEmail();
    //客户账户信息
    private ClientAccount clientAccount = new ClientAccount();

    public ClientInformation getClientInfo() {
        // Reading changes the object: once this getter has run, serializing the DTO writes an
        // empty ClientInformation where there was null before.
        if (null == clientInfo) {
            clientInfo = new ClientInformation();
        }
        return clientInfo;
    }

    /**
     * Stores the caller's reference without copying, so later changes made through that object
     * show up in this DTO.
     */
    public void setClientInfo(ClientInformation clientInfo) {
        this.clientInfo = clientInfo;
    }

    public ClientPhone getHomePhone() {
        // The same null-to-empty fallback as getClientInfo; the initializer already makes the
        // field non-null, so this branch only runs after setHomePhone(null).
        if (null == homePhone) {
            homePhone = new ClientPhone();
        }
        return homePhone;
    }

    public void setHomePhone(ClientPhone homePhone) {
        this.homePhone = homePhone;
    }

    public ClientPhone getOfficePhone() {
        if (null == officePhone) {
            officePhone = new ClientPhone();
        }
        return officePhone;
    }

    public void setOfficePhone(ClientPhone officePhone) {
        this.officePhone = officePhone;
    }

    public ClientPhone getContactPhone() {
        if (null == contactPhone) {
            contactPhone = new ClientPhone();
        }
        return contactPhone;
    }

    public void setContactPhone(ClientPhone contactPhone) {
        this.contactPhone = contactPhone;
    }

    public ClientPhone getMobilePhone() {
        if (null == mobilePhone) {
            mobilePhone = new ClientPhone();
        }
        return mobilePhone;
    }

    public void setMobilePhone(ClientPhone mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public ClientPhone getOtherPhone() {
        if (null == otherPhone) {
            otherPhone = new ClientPhone();
        }
        return otherPhone;
    }

    public void setOtherPhone(ClientPhone otherPhone) {
        this.otherPhone = otherPhone;
    }

    /**
     * Address getters follow the phone pattern: they never return null, and they overwrite a null
     * field with a fresh empty ClientAddress.
     */
    public ClientAddress getHomeAddress() {
        if (null == homeAddress) {
            homeAddress = new ClientAddress();
        }
        return homeAddress;
    }


    public void setHomeAddress(ClientAddress homeAddress) {
        this.homeAddress = homeAddress;
    }

    public ClientAddress getOfficeAddress() {
        if (null == officeAddress) {
            officeAddress = new ClientAddress();
        }
        return officeAddress;
    }


    public void setOfficeAddress(ClientAddress officeAddress) {
        this.officeAddress = officeAddress;
    }

    public ClientAddress getContactAddress() {
        if (null == contactAddress) {
            contactAddress = new ClientAddress();
        }
        return contactAddress;
    }

    public void setContactAddress(ClientAddress contactAddress) {
        this.contactAddress = contactAddress;
    }

    public ClientAddress getChargeAddress() {
        if (null == chargeAddress) {
            chargeAddress = new ClientAddress();
        }
        return chargeAddress;
    }

    public void setChargeAddress(ClientAddress chargeAddress) {
        this.chargeAddress = chargeAddress;
    }

    /**
     * Never returns null; a null field is replaced by a new empty ClientEmail and kept.
     */
    public ClientEmail getClientEmail() {
        if (null == clientEmail) {
            clientEmail = new ClientEmail();
        }
        return clientEmail;
    }

    public void setClientEmail(ClientEmail clientEmail) {
        this.clientEmail = clientEmail;
    }

    /**
     * Unlike every other getter here, this one has no fallback, so after setClientAccount(null) it
     * returns null and callers must check.
     */
    public ClientAccount getClientAccount() {
        return clientAccount;
    }

    public void setClientAccount(ClientAccount clientAccount) {
        this.clientAccount = clientAccount;
    }
}
