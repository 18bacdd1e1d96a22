/*
 * Declares the JAX-WS port whose proxy CardService.getCardServiceSoap builds. Each call becomes
 * one SOAP operation: its request wrapper holds the annotated parameters in declaration order, and
 * its reply is unpacked from the element named in @WebResult. The proxy passes strings through as
 * given and does no parsing of its own.
 */
package com.tortaza.unioncms.api;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;

/**
 * Port type of the card management service (document/literal wrapped). Every value travels
 * encrypted with fepwebserviceconsumertest.OpsEncDec as Base64 text; each answer is one string:
 * "0|..." or "!..." on success, otherwise "code|description".
 */
@WebService(name = "CardServiceSoap", targetNamespace = "http://tortaza.com/unioncms/api/")
public interface CardServiceSoap {

    @WebMethod
    @WebResult(name = "getBankCustomerIdByPANResult")
    public String getBankCustomerIdByPAN(@WebParam(name = "PAN") String pan,
            @WebParam(name = "moduleID") String moduleID);

    @WebMethod
    @WebResult(name = "getCardDetailsByCustomerIDResult")
    public String getCardDetailsByCustomerID(@WebParam(name = "customerIds") String customerIds,
            @WebParam(name = "moduleID") String moduleID);

    @WebMethod
    @WebResult(name = "getCardDetailsByCustomerIDAndAbridgedPANResult")
    public String getCardDetailsByCustomerIDAndAbridgedPAN(@WebParam(name = "customerIds") String customerIds,
            @WebParam(name = "abridgedPAN") String abridgedPAN, @WebParam(name = "moduleID") String moduleID);

    /**
     * The hotlist, enable and disable operations take the same three arguments in the same order
     * and differ only in their operation and result names.
     */
    @WebMethod
    @WebResult(name = "hotListCustomersCardResult")
    public String hotListCustomersCard(@WebParam(name = "customerId") String customerId,
            @WebParam(name = "abridgedPAN") String abridgedPAN, @WebParam(name = "moduleID") String moduleID);

    @WebMethod
    @WebResult(name = "enableCustomerNairaCardResult")
    public String enableCustomerNairaCard(@WebParam(name = "customerId") String customerId,
            @WebParam(name = "abridgedPAN") String abridgedPAN, @WebParam(name = "moduleID") String moduleID);

    @WebMethod
    @WebResult(name = "disableCustomerNairaCardResult")
    public String disableCustomerNairaCard(@WebParam(name = "customerId") String customerId,
            @WebParam(name = "abridgedPAN") String abridgedPAN, @WebParam(name = "moduleID") String moduleID);

    /**
     * The three limit updates take fullPAN rather than abridgedPAN and put customerID last, after
     * moduleID. Swapping two arguments in a call still compiles but sends the values under the
     * wrong elements.
     */
    @WebMethod
    @WebResult(name = "updatePOSPurchaseLimitResult")
    public String updatePOSPurchaseLimit(@WebParam(name = "amountLimit") String amountLimit,
            @WebParam(name = "fullPAN") String fullPAN, @WebParam(name = "moduleID") String moduleID,
            @WebParam(name = "customerID") String customerID);

    @WebMethod
    @WebResult(name = "updateATMCardWebLimitResult")
    public String updateATMCardWebLimit(@WebParam(name = "amountLimit") String amountLimit,
            @WebParam(name = "fullPAN") String fullPAN, @WebParam(name = "moduleID") String moduleID,
            @WebParam(name = "customerID") String customerID);

    @WebMethod
    @WebResult(name = "updateATMWithdrawalLimitResult")
    public String updateATMWithdrawalLimit(@WebParam(name = "amountLimit") String amountLimit,
            @WebParam(name = "fullPAN") String fullPAN, @WebParam(name = "moduleID") String moduleID,
            @WebParam(name = "customerID") String customerID);

}
