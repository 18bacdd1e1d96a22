/*
 * Carries a term deposit booking to initiateBookTdRequests, which replies with a plain string. All
 * fifteen fields are strings bound directly by JAXB in alphabetical propOrder, so amounts and
 * dates must be formatted as text by the caller. The service defines which values each field
 * accepts; none are checked here.
 */
package com.tortaza.channel.retail.controller;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlType;

/**
 * A term deposit booking request.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "tdBookingCreation", propOrder = {"pAmt", "pBrn", "pCcy", "pCpty", "pMatdt", "pMattype", "pOrglstdt", "pScode", "pTdesc", "pTenor", "pTrndt", "pUref", "pUser", "pValdt", "pXref"})
public class TdBookingCreation {

    // With field access the XML element names are exactly these field names, such as pAmt. A
    // JavaBeans reading of getPAmt would give a property named PAmt, so switching to PROPERTY
    // access would change every element name.
    protected String pAmt;
    protected String pBrn;
    protected String pCcy;
    protected String pCpty;
    protected String pMatdt;
    protected String pMattype;
    protected String pOrglstdt;
    protected String pScode;
    protected String pTdesc;
    protected String pTenor;
    protected String pTrndt;
    protected String pUref;
    protected String pUser;
    protected String pValdt;
    // Unset fields stay null and are left out of the marshalled request rather than sent as empty
    // elements.
    protected String pXref;

    public String getPAmt() {
        return pAmt;
    }

    public void setPAmt(String value) {
        this.pAmt = value;
    }

    public String getPBrn() {
        return pBrn;
    }

    public void setPBrn(String value) {
        this.pBrn = value;
    }

    public String getPCcy() {
        return pCcy;
    }

    public void setPCcy(String value) {
        this.pCcy = value;
    }

    public String getPCpty() {
        return pCpty;
    }

    public void setPCpty(String value) {
        this.pCpty = value;
    }

    public String getPMatdt() {
        return pMatdt;
    }

    public void setPMatdt(String value) {
        this.pMatdt = value;
    }

    public String getPMattype() {
        return pMattype;
    }

    public void setPMattype(String value) {
        this.pMattype = value;
    }

    public String getPOrglstdt() {
        return pOrglstdt;
    }

    public void setPOrglstdt(String value) {
        this.pOrglstdt = value;
    }

    public String getPScode() {
        return pScode;
    }

    public void setPScode(String value) {
        this.pScode = value;
    }

    public String getPTdesc() {
        return pTdesc;
    }

    public void setPTdesc(String value) {
        this.pTdesc = value;
    }

    public String getPTenor() {
        return pTenor;
    }

    public void setPTenor(String value) {
        this.pTenor = value;
    }

    public String getPTrndt() {
        return pTrndt;
    }

    public void setPTrndt(String value) {
        this.pTrndt = value;
    }

    public String getPUref() {
        return pUref;
    }

    public void setPUref(String value) {
        this.pUref = value;
    }

    public String getPUser() {
        return pUser;
    }

    public void setPUser(String value) {
        this.pUser = value;
    }

    public String getPValdt() {
        return pValdt;
    }

    public void setPValdt(String value) {
        this.pValdt = value;
    }

    public String getPXref() {
        return pXref;
    }

    public void setPXref(String value) {
        this.pXref = value;
    }

}
