/*
 * Carries the result of a loan eligibility check through JAXB field binding: a nested
 * ResponseStatus object for the check itself, then the customer and the offer terms as strings in
 * propOrder order. The offer values are neither parsed nor checked against one another, so the
 * monthly instalment is not derived here from the amount, rate and tenor.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A customer's pre-approved loan offer and the status of the eligibility check.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "customerEligibilityResponse", propOrder = {"eligibilityStatusResponse", "customername", "customerid", "accountnumber", "eligible", "eligibleloanmaxamount", "eligibleinterstrate", "eligibleloantenor", "monthlyinstaltmentamount", "expirydate"})
public class CustomerEligibilityResponse {

    // A nested object rather than a string, marshalled as a child element with its own fields; it
    // is null until set, and the whole element is then left out.
    protected ResponseStatus eligibilityStatusResponse;
    protected String customername;
    protected String customerid;
    protected String accountnumber;
    // A string, not a boolean, so callers compare its text; nothing here limits it to two values.
    protected String eligible;
    protected String eligibleloanmaxamount;
    protected String eligibleinterstrate;
    protected String eligibleloantenor;
    // Each field name, as spelled, becomes the XML element name, so renaming eligibleinterstrate
    // or monthlyinstaltmentamount also renames its element and must be matched in propOrder.
    protected String monthlyinstaltmentamount;
    protected String expirydate;

    public ResponseStatus getEligibilityStatusResponse() {
        return eligibilityStatusResponse;
    }

    public void setEligibilityStatusResponse(ResponseStatus value) {
        this.eligibilityStatusResponse = value;
    }

    public String getCustomername() {
        return customername;
    }

    public void setCustomername(String value) {
        this.customername = value;
    }

    public String getCustomerid() {
        return customerid;
    }

    public void setCustomerid(String value) {
        this.customerid = value;
    }

    public String getAccountnumber() {
        return accountnumber;
    }

    public void setAccountnumber(String value) {
        this.accountnumber = value;
    }

    public String getEligible() {
        return eligible;
    }

    public void setEligible(String value) {
        this.eligible = value;
    }

    public String getEligibleloanmaxamount() {
        return eligibleloanmaxamount;
    }

    public void setEligibleloanmaxamount(String value) {
        this.eligibleloanmaxamount = value;
    }

    public String getEligibleinterstrate() {
        return eligibleinterstrate;
    }

    public void setEligibleinterstrate(String value) {
        this.eligibleinterstrate = value;
    }

    public String getEligibleloantenor() {
        return eligibleloantenor;
    }

    public void setEligibleloantenor(String value) {
        this.eligibleloantenor = value;
    }

    public String getMonthlyinstaltmentamount() {
        return monthlyinstaltmentamount;
    }

    public void setMonthlyinstaltmentamount(String value) {
        this.monthlyinstaltmentamount = value;
    }

    public String getExpirydate() {
        return expirydate;
    }

    public void setExpirydate(String value) {
        this.expirydate = value;
    }

}
