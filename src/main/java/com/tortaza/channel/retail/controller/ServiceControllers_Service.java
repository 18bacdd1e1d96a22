/*
 * Builds JAX-WS client proxies for the ServiceControllers web service. A static block resolves the
 * default WSDL URL once when the class loads; a failure there is stored rather than thrown.
 * Constructors without a URL argument read that default through __getWsdlLocation, and the other
 * constructors take the caller's location. getServiceControllersPort then asks the base Service
 * for a typed proxy on the ServiceControllersPort port.
 */
package com.tortaza.channel.retail.controller;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;
import javax.xml.ws.WebServiceFeature;

@WebServiceClient(name = "ServiceControllers", 
                  wsdlLocation = "http://services.example:7001/OnlineServices/ServiceControllers?WSDL",
                  targetNamespace = "http://controller.retail.channel.tortaza.com/") 
public class ServiceControllers_Service extends Service {

    /**
     * After the static block, exactly one of this field and the exception below is non-null.
     */
    private final static URL SERVICECONTROLLERS_WSDL_LOCATION;
    private final static WebServiceException SERVICECONTROLLERS_EXCEPTION;

    private final static QName SERVICECONTROLLERS_QNAME = new QName("http://controller.retail.channel.tortaza.com/", "ServiceControllers");
    static {
        URL url = null;
        WebServiceException e = null;
        // Catching MalformedURLException here lets the class load even with a bad default URL; the
        // error surfaces only when a constructor needs the default.
        try {
            url = new URL("http://services.example:7001/OnlineServices/ServiceControllers?WSDL");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        SERVICECONTROLLERS_WSDL_LOCATION = url;
        SERVICECONTROLLERS_EXCEPTION = e;
    }

    /**
     * Throws the stored WebServiceException if the default URL could not be built.
     */
    public ServiceControllers_Service() {
        super(__getWsdlLocation(), SERVICECONTROLLERS_QNAME);
    }

    public ServiceControllers_Service(WebServiceFeature... features) {
        super(__getWsdlLocation(), SERVICECONTROLLERS_QNAME, features);
    }

    /**
     * A caller-supplied URL never touches the stored default, so it works even when that default
     * failed.
     */
    public ServiceControllers_Service(URL wsdlLocation) {
        super(wsdlLocation, SERVICECONTROLLERS_QNAME);
    }

    public ServiceControllers_Service(URL wsdlLocation, WebServiceFeature... features) {
        super(wsdlLocation, SERVICECONTROLLERS_QNAME, features);
    }

    /**
     * The service name may differ from SERVICECONTROLLERS_QNAME, so it must match a service in the
     * given WSDL.
     */
    public ServiceControllers_Service(URL wsdlLocation, QName serviceName) {
        super(wsdlLocation, serviceName);
    }

    public ServiceControllers_Service(URL wsdlLocation, QName serviceName, WebServiceFeature... features) {
        super(wsdlLocation, serviceName, features);
    }

    /**
     * @return
     *     returns ServiceControllers
     */
    @WebEndpoint(name = "ServiceControllersPort")
    public ServiceControllers getServiceControllersPort() {
        // The returned proxy implements ServiceControllers, and the port name must exist in the
        // loaded WSDL.
        return super.getPort(new QName("http://controller.retail.channel.tortaza.com/", "ServiceControllersPort"), ServiceControllers.class);
    }

    /**
     * @param features
     *     A list of {@link javax.xml.ws.WebServiceFeature} to configure on the proxy.
     * @return
     *     returns ServiceControllers
     */
    @WebEndpoint(name = "ServiceControllersPort")
    public ServiceControllers getServiceControllersPort(WebServiceFeature... features) {
        // The features configure only this proxy, not the Service.
        return super.getPort(new QName("http://controller.retail.channel.tortaza.com/", "ServiceControllersPort"), ServiceControllers.class, features);
    }

    // Rethrows the error from building the default WSDL URL, if there was one.
    private static URL __getWsdlLocation() {
        if (SERVICECONTROLLERS_EXCEPTION != null) {
            throw SERVICECONTROLLERS_EXCEPTION;
        }
        return SERVICECONTROLLERS_WSDL_LOCATION;
    }

}
