/*
 * Wraps a single string for JAXB, which binds the field directly by its name; until it is set the
 * field stays null, and the element is left out when marshalled.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * The business segment of a customer.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "bizSegmentResponse", propOrder = {"bizSegCategory"})
public class BizSegmentResponse {

    protected String bizSegCategory;

    public String getBizSegCategory() {
        return bizSegCategory;
    }

    public void setBizSegCategory(String value) {
        this.bizSegCategory = value;
    }

}
