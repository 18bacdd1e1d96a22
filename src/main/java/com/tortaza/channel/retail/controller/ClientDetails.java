/*
 * Holds a customer's name, birth date, phone and account number together with a user id and
 * pPassword, all as strings that JAXB binds directly from the fields in propOrder order. The date
 * of birth is not parsed, so its format is whatever the sender used.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A customer's details looked up by account number; also the profile request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "clientDetails", propOrder = {"customerName", "dateOfBirth", "custPhone", "accountNumber", "userId", "pPassword"})
public class ClientDetails {

    protected String customerName;
    protected String dateOfBirth;
    protected String custPhone;
    protected String accountNumber;
    protected String userId;
    // JAXB takes the element name from this field, so the element is pPassword; the names
    // getPPassword and setPPassword have no effect on it.
    protected String pPassword;

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String value) {
        this.customerName = value;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    public String getCustPhone() {
        return custPhone;
    }

    public void setCustPhone(String value) {
        this.custPhone = value;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String value) {
        this.userId = value;
    }

    public String getPPassword() {
        return pPassword;
    }

    public void setPPassword(String value) {
        this.pPassword = value;
    }

}
