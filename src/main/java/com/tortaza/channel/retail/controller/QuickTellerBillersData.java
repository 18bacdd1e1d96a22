/*
 * Holds one biller entry, returned in a list by getBillers for a category string. The billerId
 * held here is the value getBillerDetails takes to list that biller's items. JAXB maps the three
 * string fields directly, so renaming a field changes its XML element name.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A biller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quickTellerBillersData", propOrder = {"billerId", "billerName", "categoryName"})
public class QuickTellerBillersData {

    protected String billerId;
    protected String billerName;
    protected String categoryName;

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String value) {
        this.billerId = value;
    }

    public String getBillerName() {
        return billerName;
    }

    public void setBillerName(String value) {
        this.billerName = value;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String value) {
        this.categoryName = value;
    }

}
