/*
 * Adds a fixed set of header entries to each outgoing SOAP message in a JAX-WS handler chain, and
 * lets every message, inbound or outbound, continue. handleMessage checks the outbound flag and
 * makes sure the envelope has a Header. It then appends an empty UBNHeader element and ten sibling
 * entries in the same namespace, saves the message and prints it to standard output. The other
 * callbacks only log. getMACAddress builds a hyphenated hex string from the local host's network
 * interface.
 */
package com.dorvenex.tortaza.services.handler;

import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Set;

import javax.xml.namespace.QName;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPHeader;
import javax.xml.soap.SOAPHeaderElement;
import javax.xml.soap.SOAPMessage;
import javax.xml.ws.handler.MessageContext;
import javax.xml.ws.handler.soap.SOAPHandler;
import javax.xml.ws.handler.soap.SOAPMessageContext;

/* this is used to add the UBNHeader values to the SOAP header
 * of outbound messages */

public class UBNHeaderInjectHandler2 implements SOAPHandler<SOAPMessageContext> {

	@Override
	public boolean handleMessage(SOAPMessageContext smc) {

		System.out.println("Client : handleMessage()......");

		// The runtime sets this flag to true for requests leaving the client. It is unboxed on the
		// next line, so a null value would throw NullPointerException.
		Boolean outboundProperty = (Boolean) 
				smc.get (MessageContext.MESSAGE_OUTBOUND_PROPERTY);

		if (outboundProperty) {
			
            // Each entry's text is the literal string held in these locals, for example the
            // MessageId element gets the text "MessageId".
            String messageId ="MessageId";
            String correlationId ="CorrelationId";
            String internalMessageId="InternalMessageId";
            String clientId = "ClientId";
            String service = "Service";
            String operation ="Operation";
            String clientIp= "ClientIp" ;
            String userId="UserId";
            String requestedTimestamp="RequestedTimestamp";
            String responseTimestamp="ResponseTimestamp";


            try {

                SOAPMessage soapMsg = smc.getMessage();
                SOAPEnvelope soapEnv = soapMsg.getSOAPPart().getEnvelope(); 
                SOAPHeader soapHeader = soapEnv.getHeader();

                // if there is no header element then add a header element 
                if (soapHeader == null) {
                    soapHeader = soapEnv.addHeader();
                } 
                 
                // All eleven names share one namespace. The local names of clientIp, userId and
                // responseTimestamp start in lowercase, so they differ from the text written into
                // them ("ClientIp", "UserId", "ResponseTimestamp").
                QName qubnheader = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "UBNHeader");
                QName qMessageId = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "MessageId");
                QName qCorrelationId = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "CorrelationId");
                QName qInternalMessageId = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "InternalMessageId");
                QName qclientId = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "ClientId");
                QName qService = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "Service");
                QName qOperation = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "Operation");
                QName qclientIp = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "clientIp");
                QName quserId = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "userId");
                QName qRequestedTimestamp = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "RequestedTimestamp");
                QName qresponseTimestamp = new QName("http://esb.example:8001/utilities/Header/v1_0/UBNHeader", "responseTimestamp");


                // Nothing is added under this element. Each later addHeaderElement call attaches
                // to soapHeader, so the ten entries sit beside UBNHeader rather than inside it.
                SOAPHeaderElement ubnHeaderElement = soapHeader.addHeaderElement(qubnheader);
                
                SOAPHeaderElement soapHeaderElement1 = 
                		soapHeader.addHeaderElement(qMessageId);
                // This URI is the SOAP 1.1 "next" actor, which targets the entry at the next SOAP
                // node that receives the message. The same value is set on all ten entries.
                soapHeaderElement1.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement1.addTextNode(messageId);
                
                SOAPHeaderElement soapHeaderElement2 = 
                		soapHeader.addHeaderElement(qCorrelationId);
                soapHeaderElement2.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement2.addTextNode(correlationId);
                
                SOAPHeaderElement soapHeaderElement3 = 
                		soapHeader.addHeaderElement(qInternalMessageId);
                soapHeaderElement3.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement3.addTextNode(internalMessageId);
                
                SOAPHeaderElement soapHeaderElement4 = 
                		soapHeader.addHeaderElement(qclientId);
                soapHeaderElement4.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement4.addTextNode(clientId);
                
                SOAPHeaderElement soapHeaderElement5 = 
                		soapHeader.addHeaderElement(qService);
                soapHeaderElement5.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement5.addTextNode(service);
                
                SOAPHeaderElement soapHeaderElement6 = 
                		soapHeader.addHeaderElement(qOperation);
                soapHeaderElement6.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement6.addTextNode(operation);
                
                SOAPHeaderElement soapHeaderElement7 = 
                		soapHeader.addHeaderElement(qclientIp);
                soapHeaderElement7.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement7.addTextNode(clientIp);
                
                SOAPHeaderElement soapHeaderElement8 = 
                		soapHeader.addHeaderElement(quserId);
                soapHeaderElement8.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement8.addTextNode(userId);
                
                SOAPHeaderElement soapHeaderElement9 = 
                		soapHeader.addHeaderElement(qRequestedTimestamp);
                soapHeaderElement9.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement9.addTextNode(requestedTimestamp);
                
                SOAPHeaderElement soapHeaderElement10 = 
                		soapHeader.addHeaderElement(qresponseTimestamp);
                soapHeaderElement10.setActor("http://schemas.xmlsoap.org/soap/actor/next");
                soapHeaderElement10.addTextNode(responseTimestamp);

                // saveChanges makes the added header entries part of the message that is sent and
                // written out below.
                soapMsg.saveChanges();

                // The full envelope, headers included, is printed for every outbound message.
                soapMsg.writeTo(System.out);

            } catch (SOAPException e) {
                // A failure is only printed. The method still returns true, so the message goes on
                // with whatever entries were added before the error.
                System.err.println(e);
            } catch (IOException e) {
                System.err.println(e);
            }

		}

		// Returning true lets the handler chain continue for both outbound and inbound messages.
		return true;
	}

	@Override
	public boolean handleFault(SOAPMessageContext context) {
		System.out.println("Client : handleFault()......");
		// Faults are logged and passed on unchanged, because true continues fault processing.
		return true;
	}
	
	@Override
	public void close(MessageContext context) {
		System.out.println("Client : close()......");
	}
	
	@Override
	public Set<QName> getHeaders() {
		System.out.println("Client : getHeaders()......");
		// Returning null declares no header QNames that this handler understands.
		return null;
	}

	/**
	 * Looks up the network interface bound to the local host address and formats its hardware
	 * address, for example bytes 0x0A, 0x1B, 0xF0 give "0A-1B-F0". If the lookup throws
	 * UnknownHostException or SocketException, it returns an empty string. A null interface or a
	 * null hardware address instead raises NullPointerException, which is not caught.
	 */
	private String getMACAddress(){

		StringBuilder sb = new StringBuilder();

		try {

		InetAddress ip = InetAddress.getLocalHost();
		System.out.println("Current IP address : " + ip.getHostAddress());

		NetworkInterface network = NetworkInterface.getByInetAddress(ip);

		byte[] mac = network.getHardwareAddress();

		System.out.print("Current MAC address : ");


		for (int i = 0; i < mac.length; i++) {
			// %02X formats a negative byte as unsigned, so -16 prints as "F0". A hyphen is added
			// after every byte except the last.
			sb.append(String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : ""));		
		}
		System.out.println(sb.toString());
		} catch (UnknownHostException e) {

		e.printStackTrace();

		} catch (SocketException e){

		e.printStackTrace();

		}
		return sb.toString();

	}
	

}
