/*
 * Wraps one CreateCustomerRequest as the single element arg0 of the createCustomerID type.
 * Gateway.createCustomerID names this class as its request wrapper, so JAX-WS fills it from that
 * method's argument.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createCustomerID", propOrder = {"arg0"})
public class CreateCustomerID {

    protected CreateCustomerRequest arg0;

    public CreateCustomerRequest getArg0() {
        return arg0;
    }

    public void setArg0(CreateCustomerRequest value) {
        this.arg0 = value;
    }

}
