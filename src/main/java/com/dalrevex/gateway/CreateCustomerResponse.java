/*
 * Carries three strings, bound by field access as XML type createCustomerResponse in propOrder
 * sequence. The getters and setters pass values through unchanged. Nothing here inspects
 * responseCode, so the caller must check it before relying on customerID.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to createCustomerID: a code ("00" success), a message and the new customer ID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createCustomerResponse", propOrder = {"responseCode", "responseMessage", "customerID"})
public class CreateCustomerResponse {

    // If an element is missing from the reply, its field stays null after unmarshalling.
    protected String responseCode;
    protected String responseMessage;
    protected String customerID;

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

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String value) {
        this.customerID = value;
    }

}
