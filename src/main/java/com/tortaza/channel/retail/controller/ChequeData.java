/*
 * Carries a cheque service request and its outcome through JAXB, which binds the protected fields
 * directly in the order propOrder gives. Every value is a string except the two ids, which are
 * primitive longs. The getters and setters do no conversion or checks, so any rule about which
 * fields a given cheque action needs is left to the caller.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A cheque book request; the reply carries responseCode, responseMessage and the request ids.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "chequeData", propOrder = {"accountNumber", "address", "beneficiaryName", "bookletNumber", "branch", "chequeAction", "chequeNumber", "chequeRange", "createUser", "deliveryOption", "endRange", "startRange", "responseCode", "responseMessage", "sercieRequestId", "serviceTypeId"})
public class ChequeData {

    protected String accountNumber;
    protected String address;
    protected String beneficiaryName;
    protected String bookletNumber;
    protected String branch;
    // Free text; no set of allowed actions is defined or checked here.
    protected String chequeAction;
    protected String chequeNumber;
    protected String chequeRange;
    protected String createUser;
    protected String deliveryOption;
    // endRange and startRange are kept as text, and nothing here checks that they form a valid
    // range; compared as strings, "9" sorts after "10", so a caller that orders them must parse
    // them as numbers first.
    protected String endRange;
    protected String startRange;
    // Null until set, and JAXB then leaves the element out, so a reader sees a missing code rather
    // than an empty one.
    protected String responseCode;
    protected String responseMessage;
    // A primitive long, so it is 0 when never set and JAXB always writes it; a reply that carries
    // no id still shows 0 here, and serviceTypeId below behaves the same way.
    protected long sercieRequestId;
    protected long serviceTypeId;

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String value) {
        this.accountNumber = value;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String value) {
        this.address = value;
    }

    public String getBeneficiaryName() {
        return beneficiaryName;
    }

    public void setBeneficiaryName(String value) {
        this.beneficiaryName = value;
    }

    public String getBookletNumber() {
        return bookletNumber;
    }

    public void setBookletNumber(String value) {
        this.bookletNumber = value;
    }

    public String getBranch() {
        return branch;
    }

    public void setBranch(String value) {
        this.branch = value;
    }

    public String getChequeAction() {
        return chequeAction;
    }

    public void setChequeAction(String value) {
        this.chequeAction = value;
    }

    public String getChequeNumber() {
        return chequeNumber;
    }

    public void setChequeNumber(String value) {
        this.chequeNumber = value;
    }

    public String getChequeRange() {
        return chequeRange;
    }

    public void setChequeRange(String value) {
        this.chequeRange = value;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String value) {
        this.createUser = value;
    }

    public String getDeliveryOption() {
        return deliveryOption;
    }

    public void setDeliveryOption(String value) {
        this.deliveryOption = value;
    }

    public String getEndRange() {
        return endRange;
    }

    public void setEndRange(String value) {
        this.endRange = value;
    }

    public String getStartRange() {
        return startRange;
    }

    public void setStartRange(String value) {
        this.startRange = value;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String value) {
        this.responseCode = value;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public void setResponseMessage(String value) {
        this.responseMessage = value;
    }

    public long getSercieRequestId() {
        return sercieRequestId;
    }

    public void setSercieRequestId(long value) {
        this.sercieRequestId = value;
    }

    public long getServiceTypeId() {
        return serviceTypeId;
    }

    public void setServiceTypeId(long value) {
        this.serviceTypeId = value;
    }

}
