/*
 * Holds one saved transfer beneficiary. The same type is used for the plain, Union and Fx save
 * operations and returned by every beneficiary fetch. Which operation is called, not any field
 * here, decides the family a record belongs to. JAXB binds the fields directly in propOrder order.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A saved transfer beneficiary of a user.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "savedBeneficiariesData", propOrder = {"beneficiaryId", "userName", "accountName", "beneficiaryAccount", "destinationBank", "destinationBankName", "beneficiaryStatus"})
public class SavedBeneficiariesData {

    // Because this is a primitive long, an unset id is sent as 0 rather than left out, and an
    // absent element reads back as 0. So 0 cannot be told apart from a missing id. The delete
    // operations and fetch-by-id take this same long.
    protected long beneficiaryId;
    protected String userName;
    protected String accountName;
    protected String beneficiaryAccount;
    // destinationBank and destinationBankName are separate strings with no code keeping them in
    // step. A caller filling one from loadBanks must set the other too.
    protected String destinationBank;
    protected String destinationBankName;
    protected String beneficiaryStatus;

    public long getBeneficiaryId() {
        return beneficiaryId;
    }

    public void setBeneficiaryId(long value) {
        this.beneficiaryId = value;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String value) {
        this.userName = value;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String value) {
        this.accountName = value;
    }

    public String getBeneficiaryAccount() {
        return beneficiaryAccount;
    }

    public void setBeneficiaryAccount(String value) {
        this.beneficiaryAccount = value;
    }

    public String getDestinationBank() {
        return destinationBank;
    }

    public void setDestinationBank(String value) {
        this.destinationBank = value;
    }

    public String getDestinationBankName() {
        return destinationBankName;
    }

    public void setDestinationBankName(String value) {
        this.destinationBankName = value;
    }

    public String getBeneficiaryStatus() {
        return beneficiaryStatus;
    }

    public void setBeneficiaryStatus(String value) {
        this.beneficiaryStatus = value;
    }

}
