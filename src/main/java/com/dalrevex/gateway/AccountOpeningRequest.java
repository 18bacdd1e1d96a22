/*
 * Holds seven string values that JAXB reads and writes directly on the fields, because access is
 * set to FIELD, as the XML type accountOpeningRequest. Elements are written in propOrder sequence.
 * Each getter and setter returns or stores its value unchanged with no checks, so null or empty
 * strings pass through as given. AccountOpeningWithIDRequest inherits all seven fields.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * An account to open for a customer, sent by openAccount.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "accountOpeningRequest", propOrder = {"customerID", "productCode", "branchCode", "accountName", "initiatorID", "verifierID", "rmCode"})
public class AccountOpeningRequest {

    // Wire order follows propOrder, not declaration order. JAXB rejects the mapping if a field
    // here and its propOrder entry stop matching, so rename or add them together. An element
    // absent from the XML leaves its field null.
    protected String customerID;
    protected String productCode;
    protected String branchCode;
    protected String accountName;
    protected String initiatorID;
    protected String verifierID;
    protected String rmCode;

    public String getCustomerID() {
        return customerID;
    }

    public void setCustomerID(String value) {
        this.customerID = value;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String value) {
        this.productCode = value;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String value) {
        this.branchCode = value;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }

    public String getInitiatorID() {
        return initiatorID;
    }

    public void setInitiatorID(String value) {
        this.initiatorID = value;
    }

    public String getVerifierID() {
        return verifierID;
    }

    public void setVerifierID(String value) {
        this.verifierID = value;
    }

    public String getRmCode() {
        return rmCode;
    }

    public void setRmCode(String value) {
        this.rmCode = value;
    }

}
