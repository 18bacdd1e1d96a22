/*
 * Holds one transaction line of a short account or credit-card history, returned in lists by
 * getMiniStatement and getCreditCardMiniStatement. JAXB binds the five fields directly, so element
 * names follow the field names in propOrder order.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One line of a mini statement.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "miniStatement", propOrder = {"tranDate", "narration", "amount", "drCr", "balance"})
public class MiniStatement {

    protected String tranDate;
    protected String narration;
    protected String amount;
    // No code ties drCr to amount or balance; each holds whatever text the service sent, and the
    // caller must interpret it.
    protected String drCr;
    protected String balance;

    public String getTranDate() {
        return tranDate;
    }

    public void setTranDate(String value) {
        this.tranDate = value;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String value) {
        this.narration = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getDrCr() {
        return drCr;
    }

    public void setDrCr(String value) {
        this.drCr = value;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String value) {
        this.balance = value;
    }

}
