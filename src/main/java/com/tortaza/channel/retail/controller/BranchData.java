/*
 * Pairs a branch code and name as strings that JAXB reads and writes straight from the fields,
 * branchCode first as propOrder sets; neither value is checked, trimmed or required here.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A branch of the bank.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "branchData", propOrder = {"branchCode", "branchName"})
public class BranchData {

    protected String branchCode;
    protected String branchName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String value) {
        this.branchCode = value;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String value) {
        this.branchName = value;
    }

}
