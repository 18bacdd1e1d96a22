/*
 * Holds a response code and message as strings that JAXB binds from the fields, responseCode
 * first; each stays null until set, and a null value is left out of the marshalled XML, so readers
 * must handle a missing code.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to a bill payment notification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "gefuTransactionsResponseData", propOrder = {"responseCode", "responseMessage"})
public class GefuTransactionsResponseData {

    protected String responseCode;
    protected String responseMessage;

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

}
