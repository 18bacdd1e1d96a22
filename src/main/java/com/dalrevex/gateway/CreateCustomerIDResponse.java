/*
 * Wraps the CreateCustomerResponse that Gateway.createCustomerID names as its response wrapper.
 * JAX-WS unwraps the field and returns it to the caller.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createCustomerIDResponse", propOrder = {"_return"})
public class CreateCustomerIDResponse {

    // The field is called _return because return is a Java keyword. The annotation restores the
    // element name return, which @WebResult on Gateway expects.
    @XmlElement(name = "return")
    protected CreateCustomerResponse _return;

    public CreateCustomerResponse getReturn() {
        return _return;
    }

    public void setReturn(CreateCustomerResponse value) {
        this._return = value;
    }

}
