/*
 * Carries three strings, bound by field access as XML type accountOpeningResponse in propOrder
 * sequence. The getters and setters pass values through unchanged. Nothing here inspects
 * responseCode, so the caller must read it before trusting accountNumber.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to openAccount: a code ("00" success), a message and the new account number.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountOpeningResponse", propOrder = {"responseCode", "responseMessage", "accountNumber"})
public class AccountOpeningResponse {

    // If an element is missing from the reply, its field stays null after unmarshalling.
    protected String responseCode;
    protected String responseMessage;
    protected String accountNumber;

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

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

}
