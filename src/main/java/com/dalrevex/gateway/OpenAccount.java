/*
 * JAXB wrapper for XML type openAccount; its single child element arg0 carries an
 * AccountOpeningRequest, which field access reads and writes straight through the field.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "openAccount", propOrder = {"arg0"})
public class OpenAccount {

    protected AccountOpeningRequest arg0;

    public AccountOpeningRequest getArg0() {
        return arg0;
    }

    public void setArg0(AccountOpeningRequest value) {
        this.arg0 = value;
    }

}
