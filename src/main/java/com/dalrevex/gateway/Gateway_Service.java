/*
 * Builds a JAX-WS client from a WSDL address supplied by the caller and hands out Gateway proxies
 * for the GatewayPort port.
 */
package com.dalrevex.gateway;

import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;

/**
 * The account-opening gateway service. Callers pass the WSDL address from the settings
 * (service.accountopening.url).
 */
@WebServiceClient(name = "Gateway", targetNamespace = "http://gateway.dalrevex.com/")
public class Gateway_Service extends Service {

    /**
     * This QName must match a service declared in the WSDL at wsdlLocation, or construction fails
     * inside Service.
     */
    private final static QName GATEWAY_QNAME = new QName("http://gateway.dalrevex.com/", "Gateway");

    public Gateway_Service(URL wsdlLocation) {
        super(wsdlLocation, GATEWAY_QNAME);
    }

    @WebEndpoint(name = "GatewayPort")
    public Gateway getGatewayPort() {
        // Asks the Service for a Gateway proxy bound to port GatewayPort, which the WSDL must
        // define.
        return super.getPort(new QName("http://gateway.dalrevex.com/", "GatewayPort"), Gateway.class);
    }

}
