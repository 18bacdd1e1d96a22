/*
 * Carries a bill payment notification to notifyQuickTellerBillsPaymentTransaction, which answers
 * with a separate GefuTransactionsResponseData rather than this type. All ten fields are strings,
 * and JAXB binds them directly in alphabetical propOrder. Any number or reference has to be
 * formatted as text by the caller.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A bill payment notification.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "quickTellerTansRequestData", propOrder = {"amount", "customerId", "customerMobile", "debitAccountNumber", "narration", "paymentCode", "quicktelleramount", "requestReference", "terminalId", "transactionRef"})
public class QuickTellerTansRequestData {

    // Nothing relates amount to quicktelleramount. Both are independent text values that the
    // caller must set consistently.
    protected String amount;
    protected String customerId;
    protected String customerMobile;
    protected String debitAccountNumber;
    protected String narration;
    // This has the same name as the paymentCode field in QuickTellerBillerDetailsData, so a value
    // from getBillerDetails can be copied here unchanged.
    protected String paymentCode;
    protected String quicktelleramount;
    // requestReference and transactionRef are separate elements. Neither is derived from the
    // other, and an unset one is left out of the XML rather than sent empty.
    protected String requestReference;
    protected String terminalId;
    protected String transactionRef;

    public String getAmount() {
        return amount;
    }

    public void setAmount(String value) {
        this.amount = value;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String value) {
        this.customerId = value;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String value) {
        this.customerMobile = value;
    }

    public String getDebitAccountNumber() {
        return debitAccountNumber;
    }

    public void setDebitAccountNumber(String value) {
        this.debitAccountNumber = value;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String value) {
        this.narration = value;
    }

    public String getPaymentCode() {
        return paymentCode;
    }

    public void setPaymentCode(String value) {
        this.paymentCode = value;
    }

    public String getQuicktelleramount() {
        return quicktelleramount;
    }

    public void setQuicktelleramount(String value) {
        this.quicktelleramount = value;
    }

    public String getRequestReference() {
        return requestReference;
    }

    public void setRequestReference(String value) {
        this.requestReference = value;
    }

    public String getTerminalId() {
        return terminalId;
    }

    public void setTerminalId(String value) {
        this.terminalId = value;
    }

    public String getTransactionRef() {
        return transactionRef;
    }

    public void setTransactionRef(String value) {
        this.transactionRef = value;
    }

}
