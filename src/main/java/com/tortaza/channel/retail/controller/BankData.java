/*
 * Holds a bank's code and name as plain strings for JAXB, which binds the two fields directly and
 * writes bankCode before bankName as propOrder sets; nothing here checks that either value is
 * present.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A bank that transfers can be sent to.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bankData", propOrder = {"bankCode", "bankName"})
public class BankData {

    protected String bankCode;
    protected String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String value) {
        this.bankCode = value;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String value) {
        this.bankName = value;
    }

}
