/*
 * Declares three SOAP operations that a JAX-WS proxy implements for callers. Each call wraps its
 * single request bean as element arg0 inside the request-wrapper class named in className. It then
 * reads element return from the response-wrapper class, so those classes must hold matching
 * members. The XML types are resolved through ObjectFactory, listed in @XmlSeeAlso. One customer
 * ID can come from createCustomerID and then be passed to openAccountWithExistingCustomerID
 * through the customerID field it shares with openAccount.
 */
package com.dalrevex.gateway;

import javax.jws.WebMethod;
import javax.jws.WebParam;
import javax.jws.WebResult;
import javax.jws.WebService;
import javax.xml.bind.annotation.XmlSeeAlso;
import javax.xml.ws.RequestWrapper;
import javax.xml.ws.ResponseWrapper;

/**
 * Port type of the account-opening gateway (document/literal wrapped; parameter arg0, result
 * "return"), bound through ObjectFactory, as reached through Gateway_Service.getGatewayPort().
 */
@WebService(name = "Gateway", targetNamespace = "http://gateway.dalrevex.com/")
@XmlSeeAlso({ObjectFactory.class})
public interface Gateway {

    // An empty targetNamespace on the result and the parameter leaves return and arg0 unqualified
    // inside the namespaced wrapper elements. Giving either a namespace changes the element names
    // the proxy reads and writes.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "createCustomerID", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.CreateCustomerID")
    @ResponseWrapper(localName = "createCustomerIDResponse", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.CreateCustomerIDResponse")
    public CreateCustomerResponse createCustomerID(@WebParam(name = "arg0", targetNamespace = "") CreateCustomerRequest arg0);

    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "openAccount", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.OpenAccount")
    @ResponseWrapper(localName = "openAccountResponse", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.OpenAccountResponse")
    public AccountOpeningResponse openAccount(@WebParam(name = "arg0", targetNamespace = "") AccountOpeningRequest arg0);

    // The WithID request and response subclasses add no fields of their own. Their content
    // therefore matches openAccount's, but under different wrapper and type names.
    @WebMethod
    @WebResult(name = "return", targetNamespace = "")
    @RequestWrapper(localName = "openAccountWithExistingCustomerID", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.OpenAccountWithExistingCustomerID")
    @ResponseWrapper(localName = "openAccountWithExistingCustomerIDResponse", targetNamespace = "http://gateway.dalrevex.com/", className = "com.dalrevex.gateway.OpenAccountWithExistingCustomerIDResponse")
    public AccountOpeningWithIDResponse openAccountWithExistingCustomerID(@WebParam(name = "arg0", targetNamespace = "") AccountOpeningWithIDRequest arg0);

}
