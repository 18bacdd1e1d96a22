/*
 * Carries a card service request between XML and Java through JAXB field binding, and the same
 * class also holds the outcome. Text values stay strings, the three dates are XMLGregorianCalendar
 * values, and the three ids are primitive longs. The propOrder names each field exactly,
 * sercieRequestId included, so a renamed field must be renamed there too or JAXB will refuse the
 * class.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

/**
 * A debit card request; the reply carries responseCode and responseMessage.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "cardServiceRequestData", propOrder = {"authorizeUser", "createDate", "createUser", "responseCode", "responseMessage", "sercieRequestId", "serviceTypeId", "accountNo", "cardPan", "cardRequestId", "cardType", "cardSubType", "country", "emailAddress", "endDate", "phoneNumber", "pickupBranch", "startDate", "relationshipManager"})
public class CardServiceRequestData {

    protected String authorizeUser;
    // XMLGregorianCalendar keeps its date, time and timezone parts separately, and JAXB writes the
    // lexical form of whichever parts are set, so a value with only a date set is written without
    // a time.
    protected XMLGregorianCalendar createDate;
    protected String createUser;
    // Null until set, and JAXB then leaves the element out, so a caller reading the outcome must
    // treat a missing code as null rather than as an empty string.
    protected String responseCode;
    protected String responseMessage;
    // A primitive long, so it is 0 when never set and JAXB always writes it; there is no absent
    // state as a null String would give, and 0 cannot be told apart from a real id of zero.
    protected long sercieRequestId;
    protected long serviceTypeId;
    protected String accountNo;
    protected String cardPan;
    // Also a primitive long, with the same 0 default and always-written behaviour as the two ids
    // above.
    protected long cardRequestId;
    protected String cardType;
    protected String cardSubType;
    protected String country;
    protected String emailAddress;
    // endDate and startDate are separate values, and nothing here checks that the start comes
    // before the end.
    protected XMLGregorianCalendar endDate;
    protected String phoneNumber;
    protected String pickupBranch;
    protected XMLGregorianCalendar startDate;
    protected String relationshipManager;

    public String getAuthorizeUser() {
        return authorizeUser;
    }

    public void setAuthorizeUser(String value) {
        this.authorizeUser = value;
    }

    public XMLGregorianCalendar getCreateDate() {
        return createDate;
    }

    public void setCreateDate(XMLGregorianCalendar value) {
        this.createDate = value;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String value) {
        this.createUser = value;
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

    public String getAccountNo() {
        return accountNo;
    }

    public void setAccountNo(String value) {
        this.accountNo = value;
    }

    public String getCardPan() {
        return cardPan;
    }

    public void setCardPan(String value) {
        this.cardPan = value;
    }

    public long getCardRequestId() {
        return cardRequestId;
    }

    public void setCardRequestId(long value) {
        this.cardRequestId = value;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String value) {
        this.cardType = value;
    }

    public String getCardSubType() {
        return cardSubType;
    }

    public void setCardSubType(String value) {
        this.cardSubType = value;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String value) {
        this.country = value;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String value) {
        this.emailAddress = value;
    }

    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    public void setEndDate(XMLGregorianCalendar value) {
        this.endDate = value;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String value) {
        this.phoneNumber = value;
    }

    public String getPickupBranch() {
        return pickupBranch;
    }

    public void setPickupBranch(String value) {
        this.pickupBranch = value;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar value) {
        this.startDate = value;
    }

    public String getRelationshipManager() {
        return relationshipManager;
    }

    public void setRelationshipManager(String value) {
        this.relationshipManager = value;
    }

}
