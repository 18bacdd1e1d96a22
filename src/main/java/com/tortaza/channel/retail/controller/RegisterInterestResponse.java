/*
 * Wraps the status returned by registerForPreApprovedLoan in a single nested ResponseStatus under
 * the element interestResponse. If the reply omits that element the field is null, so check it
 * before reading the code.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The answer to a pre-approved loan registration.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "registerInterestResponse", propOrder = {"interestResponse"})
public class RegisterInterestResponse {

    protected ResponseStatus interestResponse;

    public ResponseStatus getInterestResponse() {
        return interestResponse;
    }

    public void setInterestResponse(ResponseStatus value) {
        this.interestResponse = value;
    }

}
