/*
 * Carries one customer account and its balance entries between XML and Java through JAXB, which
 * with field access reads and writes the protected fields directly, so the getters and setters
 * serve only Java callers. The propOrder in the annotation fixes the element order and must list
 * each bound field by its exact name, so renaming a field without updating propOrder makes JAXB
 * reject the class when it builds its context. Every value, the transfer limit included, stays a
 * String, so no number parsing or rounding happens here.
 */
package com.tortaza.channel.retail.controller;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An account of a customer, with the customer's details and its balances (custAcctInfo).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountListDao", propOrder = {"accountnumber", "accountname", "firstname", "lastname", "username", "mobilenumber", "customeremail", "accountcurrency", "transferlimit", "accountstatus", "accright", "custAcctInfo"})
public class AccountListDao {

    protected String accountnumber;
    protected String accountname;
    protected String firstname;
    protected String lastname;
    protected String username;
    protected String mobilenumber;
    protected String customeremail;
    protected String accountcurrency;
    // Kept as text like the other values, so a caller that compares an amount against this limit
    // must parse it first.
    protected String transferlimit;
    protected String accountstatus;
    protected String accright;
    // Has no setter: JAXB fills it by field access when unmarshalling, and Java callers add
    // entries through the list the getter returns.
    protected List<CustAcctInfo> custAcctInfo;

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String value) {
        this.accountnumber = value;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String value) {
        this.accountname = value;
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String value) {
        this.firstname = value;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String value) {
        this.lastname = value;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String value) {
        this.username = value;
    }

    public String getMobilenumber() {
        return mobilenumber;
    }

    public void setMobilenumber(String value) {
        this.mobilenumber = value;
    }

    public String getCustomeremail() {
        return customeremail;
    }

    public void setCustomeremail(String value) {
        this.customeremail = value;
    }

    public String getAccountcurrency() {
        return accountcurrency;
    }

    public void setAccountcurrency(String value) {
        this.accountcurrency = value;
    }

    public String getTransferlimit() {
        return transferlimit;
    }

    public void setTransferlimit(String value) {
        this.transferlimit = value;
    }

    public String getAccountstatus() {
        return accountstatus;
    }

    public void setAccountstatus(String value) {
        this.accountstatus = value;
    }

    public String getAccright() {
        return accright;
    }

    public void setAccright(String value) {
        this.accright = value;
    }

    /** Live list: changes to it change this object. */
    public List<CustAcctInfo> getCustAcctInfo() {
        // Created on the first call, so the getter never returns null; an object that gets no
        // entries still hands back an empty list, which marshals to no custAcctInfo elements.
        if (custAcctInfo == null) {
            custAcctInfo = new ArrayList<CustAcctInfo>();
        }
        return this.custAcctInfo;
    }

}
