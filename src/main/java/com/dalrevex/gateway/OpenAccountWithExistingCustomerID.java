/*
 * JAXB wrapper for XML type openAccountWithExistingCustomerID; its one child element arg0 holds an
 * AccountOpeningWithIDRequest, which is reached directly through the field.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "openAccountWithExistingCustomerID", propOrder = {"arg0"})
public class OpenAccountWithExistingCustomerID {

    protected AccountOpeningWithIDRequest arg0;

    public AccountOpeningWithIDRequest getArg0() {
        return arg0;
    }

    public void setArg0(AccountOpeningWithIDRequest value) {
        this.arg0 = value;
    }

}
