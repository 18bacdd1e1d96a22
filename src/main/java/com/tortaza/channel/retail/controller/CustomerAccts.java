/*
 * Carries an account number, account name and customer id as three strings that JAXB binds from
 * the fields in the order propOrder lists them. No field is required or checked, so any of them
 * may be null, and a null field is left out of the marshalled XML.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An account found by an account summary.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customerAccts", propOrder = {"accountNumber", "accountName", "customerId"})
public class CustomerAccts {

    protected String accountNumber;
    protected String accountName;
    protected String customerId;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

}
