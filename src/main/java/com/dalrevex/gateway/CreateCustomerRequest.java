/*
 * Holds eleven strings for the XML type createCustomerRequest, read and written directly on the
 * fields by JAXB and emitted in propOrder sequence. Each getter and setter stores or returns its
 * value unchanged and does no checks. Names, gender, date of birth and mobile number therefore
 * reach the wire exactly as set, including null or empty values. The request is placed inside the
 * CreateCustomerID wrapper as arg0.
 */
package com.dalrevex.gateway;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A new customer's details, sent by createCustomerID.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "createCustomerRequest", propOrder = {"firstName", "middleName", "lastName", "gender", "dateOfBirth", "mobileNo", "branchCode", "customerCategory", "initiatorID", "verifierID", "rmCode"})
public class CreateCustomerRequest {

    // Wire order comes from propOrder rather than from the order of these declarations. JAXB
    // refuses the mapping if a field is added or renamed here without the same change to
    // propOrder.
    protected String firstName;
    protected String middleName;
    protected String lastName;
    protected String gender;
    // dateOfBirth is a plain String, so no date parsing or format check happens here; whatever
    // text is set is sent as-is.
    protected String dateOfBirth;
    protected String mobileNo;
    protected String branchCode;
    protected String customerCategory;
    // initiatorID, verifierID and rmCode close propOrder here, just as in AccountOpeningRequest,
    // so both requests end with the same three elements.
    protected String initiatorID;
    protected String verifierID;
    protected String rmCode;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String value) {
        this.firstName = value;
    }

    public String getMiddleName() {
        return middleName;
    }

    public void setMiddleName(String value) {
        this.middleName = value;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String value) {
        this.lastName = value;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String value) {
        this.gender = value;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String value) {
        this.dateOfBirth = value;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String value) {
        this.mobileNo = value;
    }

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String value) {
        this.branchCode = value;
    }

    public String getCustomerCategory() {
        return customerCategory;
    }

    public void setCustomerCategory(String value) {
        this.customerCategory = value;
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
