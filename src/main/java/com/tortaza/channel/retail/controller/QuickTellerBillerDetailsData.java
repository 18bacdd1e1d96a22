/*
 * Holds one payable item of a biller, as returned in a list by ServiceControllers.getBillerDetails
 * for a given billerId. Its paymentCode and amount are text. QuickTellerTansRequestData has fields
 * with the same names, so a caller can copy them across when building a payment notification. JAXB
 * binds the fields directly in propOrder order.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A payment item of a biller.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quickTellerBillerDetailsData", propOrder = {"billerId", "paymentCode", "itemName", "amount"})
public class QuickTellerBillerDetailsData {

    protected String billerId;
    protected String paymentCode;
    protected String itemName;
    protected String amount;

    public String getBillerId() {
        return billerId;
    }

    public void setBillerId(String value) {
        this.billerId = value;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String value) {
        this.paymentCode = value;
    }

    public String getItemName() {
        return itemName;
    }

    public void setItemName(String value) {
        this.itemName = value;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

}
