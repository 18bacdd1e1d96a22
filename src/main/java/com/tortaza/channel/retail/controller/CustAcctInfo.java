/*
 * Keeps one account's identity, product, status and balances as strings that JAXB binds straight
 * from the fields in propOrder order. Because the balances are text, no sum or difference is
 * worked out here, and any relation between the cleared, uncleared, net and withdrawable amounts
 * depends on whatever fills the object.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * Balances and status of one account, as listed in AccountListDao.custAcctInfo.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "custAcctInfo", propOrder = {"accountNo", "accountname", "accountcurrency", "accountproduct", "accountstatus", "clearedBalance", "unclearedBalance", "availabletowithdraw", "netbalance", "flgstaff"})
public class CustAcctInfo {

    // Named accountNo here but accountnumber in AccountListDao, so code that copies values between
    // the two classes must map the names by hand.
    protected String accountNo;
    protected String accountname;
    protected String accountcurrency;
    protected String accountproduct;
    protected String accountstatus;
    // The balance fields keep each number exactly as sent, with its sign and decimals; to add
    // "1500.00" and "250.50" a caller must first parse them, for example to BigDecimal, to get
    // 1750.50, because joining the strings with + gives "1500.00250.50".
    protected String clearedBalance;
    protected String unclearedBalance;
    protected String availabletowithdraw;
    protected String netbalance;
    // A string flag; nothing here limits it to a fixed set of values.
    protected String flgstaff;

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String value) {
        this.accountNo = value;
    }

    public String getAccountname() {
        return accountname;
    }

    public void setAccountname(String value) {
        this.accountname = value;
    }

    public String getAccountcurrency() {
        return accountcurrency;
    }

    public void setAccountcurrency(String value) {
        this.accountcurrency = value;
    }

    public String getAccountproduct() {
        return accountproduct;
    }

    public void setAccountproduct(String value) {
        this.accountproduct = value;
    }

    public String getAccountstatus() {
        return accountstatus;
    }

    public void setAccountstatus(String value) {
        this.accountstatus = value;
    }

    public String getClearedBalance() {
        return clearedBalance;
    }

    public void setClearedBalance(String value) {
        this.clearedBalance = value;
    }

    public String getUnclearedBalance() {
        return unclearedBalance;
    }

    public void setUnclearedBalance(String value) {
        this.unclearedBalance = value;
    }

    public String getAvailabletowithdraw() {
        return availabletowithdraw;
    }

    public void setAvailabletowithdraw(String value) {
        this.availabletowithdraw = value;
    }

    public String getNetbalance() {
        return netbalance;
    }

    public void setNetbalance(String value) {
        this.netbalance = value;
    }

    public String getFlgstaff() {
        return flgstaff;
    }

    public void setFlgstaff(String value) {
        this.flgstaff = value;
    }

}
