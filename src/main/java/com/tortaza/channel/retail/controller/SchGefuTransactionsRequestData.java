/*
 * Carries a scheduled transfer request to scheduledGefuTransaction or scheduledNipTransfer, and
 * the same type comes back as the reply. It is also the element type of
 * fetchscheduledGefuTransactionByUserName. JAXB binds the fields directly. The request fields come
 * first in alphabetical propOrder, followed by the two response fields, so the reply's status can
 * be read from the returned object. Only amount and channelCode are primitives; everything else is
 * text.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A scheduled transfer; the reply carries responseCode and responseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "schGefuTransactionsRequestData", propOrder = {"amount", "bankVerificationNumber", "batchId", "beneficiaryAccountName", "beneficiaryAccountNumber", "channelCode", "destinationBankCode", "endDate", "frequency", "initiatingBranch", "module", "moduleCredentials", "nameEnquirySessionId", "narration", "originatorAccountNumber", "originatorName", "startDate", "transactionCurrency", "userID", "responseCode", "responseMessage"})
public class SchGefuTransactionsRequestData {

    // As a double, the amount is written in xs:double form: 1500.5 goes out as 1500.5, while a
    // value like 0.1 has no exact binary form. An unset amount is sent as 0.0, not left out.
    protected double amount;
    protected String bankVerificationNumber;
    protected String batchId;
    protected String beneficiaryAccountName;
    protected String beneficiaryAccountNumber;
    // An int, so an unset channelCode is sent as 0 and an absent element reads back as 0, the same
    // as an explicit 0.
    protected int channelCode;
    protected String destinationBankCode;
    // endDate, frequency and startDate are plain text. Nothing here checks their format or that
    // startDate comes before endDate, so the caller must supply values the service accepts.
    protected String endDate;
    protected String frequency;
    protected String initiatingBranch;
    protected String module;
    protected String moduleCredentials;
    protected String nameEnquirySessionId;
    protected String narration;
    protected String originatorAccountNumber;
    protected String originatorName;
    protected String startDate;
    protected String transactionCurrency;
    // The XML element is userID, taken from the field name. The accessor names do not affect the
    // wire, but renaming this field would.
    protected String userID;
    // These two fields stay null on an outgoing request and are filled on the returned object.
    // Read the status from the reply, not from the instance that was sent.
    protected String responseCode;
    protected String responseMessage;

    public double getAmount() {
        return amount;
    }

    public void setAmount(double value) {
        this.amount = value;
    }

    public String getBankVerificationNumber() {
        return bankVerificationNumber;
    }

    public void setBankVerificationNumber(String value) {
        this.bankVerificationNumber = value;
    }

    public String getBatchId() {
        return batchId;
    }

    public void setBatchId(String value) {
        this.batchId = value;
    }

    public String getBeneficiaryAccountName() {
        return beneficiaryAccountName;
    }

    public void setBeneficiaryAccountName(String value) {
        this.beneficiaryAccountName = value;
    }

    public String getBeneficiaryAccountNumber() {
        return beneficiaryAccountNumber;
    }

    public void setBeneficiaryAccountNumber(String value) {
        this.beneficiaryAccountNumber = value;
    }

    public int getChannelCode() {
        return channelCode;
    }

    public void setChannelCode(int value) {
        this.channelCode = value;
    }

    public String getDestinationBankCode() {
        return destinationBankCode;
    }

    public void setDestinationBankCode(String value) {
        this.destinationBankCode = value;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String value) {
        this.frequency = value;
    }

    public String getInitiatingBranch() {
        return initiatingBranch;
    }

    public void setInitiatingBranch(String value) {
        this.initiatingBranch = value;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String value) {
        this.module = value;
    }

    public String getModuleCredentials() {
        return moduleCredentials;
    }

    public void setModuleCredentials(String value) {
        this.moduleCredentials = value;
    }

    public String getNameEnquirySessionId() {
        return nameEnquirySessionId;
    }

    public void setNameEnquirySessionId(String value) {
        this.nameEnquirySessionId = value;
    }

    public String getNarration() {
        return narration;
    }

    public void setNarration(String value) {
        this.narration = value;
    }

    public String getOriginatorAccountNumber() {
        return originatorAccountNumber;
    }

    public void setOriginatorAccountNumber(String value) {
        this.originatorAccountNumber = value;
    }

    public String getOriginatorName() {
        return originatorName;
    }

    public void setOriginatorName(String value) {
        this.originatorName = value;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public String getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(String value) {
        this.transactionCurrency = value;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String value) {
        this.userID = value;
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

}
