/*
 * JAXB wrapper for XML type openAccountResponse, with one child element that carries an
 * AccountOpeningResponse.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "openAccountResponse", propOrder = {"_return"})
public class OpenAccountResponse {

    // Java reserves return as a keyword, so the field is named _return and this annotation sets
    // the element name back to return.
    @XmlElement(name = "return")
    protected AccountOpeningResponse _return;

    public AccountOpeningResponse getReturn() {
        return _return;
    }

    public void setReturn(AccountOpeningResponse value) {
        this._return = value;
    }

}
