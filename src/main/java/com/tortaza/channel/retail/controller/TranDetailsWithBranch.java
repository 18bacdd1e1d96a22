/*
 * Carries one statement line as eight strings that JAXB marshals as the tranDetailsWithBranch
 * type, in propOrder sequence. The accessors only read and write the fields, with no parsing or
 * checks.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * One statement line.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tranDetailsWithBranch", propOrder = {"desc", "refNo", "tDate", "valueDate", "withdraw", "deposit", "xrownumber", "xybalance"})
public class TranDetailsWithBranch {

    protected String desc;
    protected String refNo;
    // Because access is FIELD, the element takes this field's name, tDate, even though the
    // accessors are getTDate and setTDate. Rename the field and its propOrder entry together, or
    // the JAXB context will not build.
    protected String tDate;
    protected String valueDate;
    // Amounts and the balance stay text, so callers that compare or add them must parse them
    // first.
    protected String withdraw;
    protected String deposit;
    protected String xrownumber;
    protected String xybalance;

    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        this.desc = value;
    }

    public String getRefNo() {
        return refNo;
    }

    public void setRefNo(String value) {
        this.refNo = value;
    }

    public String getTDate() {
        return tDate;
    }

    public void setTDate(String value) {
        this.tDate = value;
    }

    public String getValueDate() {
        return valueDate;
    }

    public void setValueDate(String value) {
        this.valueDate = value;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String value) {
        this.withdraw = value;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String value) {
        this.deposit = value;
    }

    public String getXrownumber() {
        return xrownumber;
    }

    public void setXrownumber(String value) {
        this.xrownumber = value;
    }

    public String getXybalance() {
        return xybalance;
    }

    public void setXybalance(String value) {
        this.xybalance = value;
    }

}
