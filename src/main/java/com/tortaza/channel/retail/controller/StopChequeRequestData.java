/*
 * Carries a stop-cheque request to initiateStopCheque and comes back with the outcome. JAXB binds
 * the fields directly in alphabetical propOrder, which places the two response fields in the
 * middle of the request fields. Every field is text, so numbers and dates are formatted by the
 * caller and passed through unchanged.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A stop cheque request; the reply carries responseCode and responseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "stopChequeRequestData", propOrder = {"accountNumber", "brnCode", "currency", "effectiveDate", "endChequeNumber", "expiryDate", "reasonInfo", "responseCode", "responseMessage", "startChequeNumber", "stopPayNumber", "stopPayType", "xRef"})
public class StopChequeRequestData {

    protected String accountNumber;
    protected String brnCode;
    protected String currency;
    // effectiveDate and expiryDate are unparsed text. Nothing here checks their format or that the
    // effective date comes before the expiry date.
    protected String effectiveDate;
    // Cheque numbers are strings, so nothing checks that startChequeNumber is not above
    // endChequeNumber. A string comparison would put "9" after "10", so compare numerically if
    // ordering matters.
    protected String endChequeNumber;
    protected String expiryDate;
    protected String reasonInfo;
    // These stay null on the outgoing request and are read from the object the operation returns.
    protected String responseCode;
    protected String responseMessage;
    protected String startChequeNumber;
    protected String stopPayNumber;
    protected String stopPayType;
    // The element is named xRef after the field, since access is by field. The getXRef and setXRef
    // accessor names play no part in the XML.
    protected String xRef;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getBrnCode() {
        return brnCode;
    }

    public void setBrnCode(String value) {
        this.brnCode = value;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String value) {
        this.currency = value;
    }

    public String getEffectiveDate() {
        return effectiveDate;
    }

    public void setEffectiveDate(String value) {
        this.effectiveDate = value;
    }

    public String getEndChequeNumber() {
        return endChequeNumber;
    }

    public void setEndChequeNumber(String value) {
        this.endChequeNumber = value;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String value) {
        this.expiryDate = value;
    }

    public String getReasonInfo() {
        return reasonInfo;
    }

    public void setReasonInfo(String value) {
        this.reasonInfo = value;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String value) {
        this.responseCode = value;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String value) {
        this.responseMessage = value;
    }

    public String getStartChequeNumber() {
        return startChequeNumber;
    }

    public void setStartChequeNumber(String value) {
        this.startChequeNumber = value;
    }

    public String getStopPayNumber() {
        return stopPayNumber;
    }

    public void setStopPayNumber(String value) {
        this.stopPayNumber = value;
    }

    public String getStopPayType() {
        return stopPayType;
    }

    public void setStopPayType(String value) {
        this.stopPayType = value;
    }

    public String getXRef() {
        return xRef;
    }

    public void setXRef(String value) {
        this.xRef = value;
    }

}
