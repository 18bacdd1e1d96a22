package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;

import javax.xml.ws.Endpoint;

import standin.corebanking.ServiceControllersStandIn;

/**
 * Stand-ins for every outside host the middleware calls (core banking, card service, gateways,
 * SMS, token, BVN, payment partners): one HTTP server on localhost, each stand-in on its own
 * context. Run main to start them, or call start() in-process from tests.
 */
public class StandIns {
	public static final int DEFAULT_PORT = 7001;
	private static HttpServer server;

	public static void main(String[] args) throws IOException {
		start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
		System.out.println("Stand-ins listening on http://localhost:" + server.getAddress().getPort());
	}

	public static synchronized HttpServer start(int port) throws IOException {
		if (server != null) {
			return server;
		}
		server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		Endpoint.create(new ServiceControllersStandIn()).publish(server.createContext("/OnlineServices/ServiceControllers"));
		SmsGateway.register(server);
		TokenServer.register(server);
		Endpoint.create(new standin.card.CardServiceStandIn()).publish(server.createContext("/FEPService/FEPCardService.asmx"));
		standin.card.CreditCardHost.register(server);
		LdapDirectory.start(java.util.ResourceBundle.getBundle("configs/Services").getString("service.ldap.url"));
		AccountOpeningGateway.register(server);
		NibssBvnService.register(server);
		AccountEnquiryHost.register(server);
		standin.gateway.BankGateway.register(server);
		PaycodeService.register(server);
		RevpayService.register(server);
		PaystackStandIn.register(server);
		DocumentHost.register(server);
		AirtimeVendor.register(server);
		NairaBetHost.register(server);
		server.start();
		return server;
	}
}
