/*
 * Links an account number to one loan, with its amounts and maturity date, all kept as strings
 * that JAXB binds directly from the fields in propOrder order. Nothing is computed here: the
 * outstanding balance is stored as given rather than derived from the loan amount, and the
 * maturity date is not parsed.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A loan of an account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "loanData", propOrder = {"accountNumber", "loanAccountNumber", "loanAmount", "outstandingBalance", "maturityDate"})
public class LoanData {

    protected String accountNumber;
    // Kept apart from accountNumber, so nothing here stops one account number from appearing in
    // several LoanData objects with different loan accounts.
    protected String loanAccountNumber;
    protected String loanAmount;
    protected String outstandingBalance;
    protected String maturityDate;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getLoanAccountNumber() {
        return loanAccountNumber;
    }

    public void setLoanAccountNumber(String value) {
        this.loanAccountNumber = value;
    }

    public String getLoanAmount() {
        return loanAmount;
    }

    public void setLoanAmount(String value) {
        this.loanAmount = value;
    }

    public String getOutstandingBalance() {
        return outstandingBalance;
    }

    public void setOutstandingBalance(String value) {
        this.outstandingBalance = value;
    }

    public String getMaturityDate() {
        return maturityDate;
    }

    public void setMaturityDate(String value) {
        this.maturityDate = value;
    }

}
