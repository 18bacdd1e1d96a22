/*
 * JAXB wrapper for XML type openAccountWithExistingCustomerIDResponse, with one child element that
 * carries an AccountOpeningWithIDResponse.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "openAccountWithExistingCustomerIDResponse", propOrder = {"_return"})
public class OpenAccountWithExistingCustomerIDResponse {

    // Because return is a Java keyword, the field is _return, and this annotation keeps the XML
    // element name return.
    @XmlElement(name = "return")
    protected AccountOpeningWithIDResponse _return;

    public AccountOpeningWithIDResponse getReturn() {
        return _return;
    }

    public void setReturn(AccountOpeningWithIDResponse value) {
        this._return = value;
    }

}
