/*
 * Holds one card's number, expiry, type and linked account as strings for JAXB field binding, with
 * no format check on the expiry or the card number.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A debit card linked to an account.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardAccountDetail", propOrder = {"pan", "expiryDate", "type", "accountNumber"})
public class CardAccountDetail {

    protected String pan;
    protected String expiryDate;
    protected String type;
    protected String accountNumber;

    // The accessors are named getPAN and setPAN while the field is pan; because JAXB binds the
    // field, the XML element stays pan whatever the accessors are called.
    public String getPAN() {
        return pan;
    }

    public void setPAN(String value) {
        this.pan = value;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String value) {
        this.expiryDate = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String value) {
        this.type = value;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

}
