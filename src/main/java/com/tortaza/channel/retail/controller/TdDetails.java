/*
 * Holds one term deposit's details as seven strings and lets JAXB marshal them as the tdDetails
 * type. No field is parsed, checked or converted, so values pass through exactly as received and
 * unset ones stay null.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A term deposit of an account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tdDetails", propOrder = {"accountNumber", "contractRefNo", "amount", "currency", "interestRate", "tenor", "maturityDate"})
public class TdDetails {

    // With FIELD access, JAXB binds these protected fields directly instead of the accessors, and
    // each propOrder entry must name one of them. Renaming a field without changing propOrder
    // stops the JAXB context from building.
    protected String accountNumber;
    protected String contractRefNo;
    protected String amount;
    protected String currency;
    protected String interestRate;
    protected String tenor;
    protected String maturityDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getContractRefNo() {
        return contractRefNo;
    }

    public void setContractRefNo(String value) {
        this.contractRefNo = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getInterestRate() {
        return interestRate;
    }

    public void setInterestRate(String value) {
        this.interestRate = value;
    }

    public String getTenor() {
        return tenor;
    }

    public void setTenor(String value) {
        this.tenor = value;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String value) {
        this.maturityDate = value;
    }

}
