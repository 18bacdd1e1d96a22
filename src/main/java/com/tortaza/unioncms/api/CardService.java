package com.tortaza.unioncms.api;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.Service;
import javax.xml.ws.WebEndpoint;
import javax.xml.ws.WebServiceClient;
import javax.xml.ws.WebServiceException;

import fepwebserviceconsumertest.Settings;

/**
 * Client of the card management service. The built-in WSDL address is the FEP library's "URL"
 * setting followed by "?wsdl".
 */
@WebServiceClient(name = "CardService",
                  wsdlLocation = "http://localhost:7001/FEPService/FEPCardService.asmx?wsdl",
                  targetNamespace = "http://tortaza.com/unioncms/api/")
public class CardService extends Service {

    private final static URL CARDSERVICE_WSDL_LOCATION;
    private final static WebServiceException CARDSERVICE_EXCEPTION;
    private final static QName CARDSERVICE_QNAME = new QName("http://tortaza.com/unioncms/api/", "CardService");

    static {
        URL url = null;
        WebServiceException e = null;
        // As in ServiceControllers_Service, a bad address is kept and thrown only by the
        // constructors that use it.
        try {
            url = new URL(Settings.getInstance("").getProperty("URL") + "?wsdl");
        } catch (MalformedURLException ex) {
            e = new WebServiceException(ex);
        }
        CARDSERVICE_WSDL_LOCATION = url;
        CARDSERVICE_EXCEPTION = e;
    }

    public CardService() {
        super(__getWsdlLocation(), CARDSERVICE_QNAME);
    }

    public CardService(URL wsdlLocation) {
        super(wsdlLocation, CARDSERVICE_QNAME);
    }

    /**
     * @return
     *     returns CardServiceSoap
     */
    @WebEndpoint(name = "CardServiceSoap")
    public CardServiceSoap getCardServiceSoap() {
        return super.getPort(new QName("http://tortaza.com/unioncms/api/", "CardServiceSoap"), CardServiceSoap.class);
    }

    private static URL __getWsdlLocation() {
        if (CARDSERVICE_EXCEPTION != null) {
            throw CARDSERVICE_EXCEPTION;
        }
        return CARDSERVICE_WSDL_LOCATION;
    }

}
