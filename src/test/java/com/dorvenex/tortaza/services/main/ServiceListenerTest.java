/*
 * Checks the HTTP front end and the router. ServiceListener.start(0) serves on a free port, read
 * back from the server address. A posted PRD_LIST body is answered as JSON. An unknown reqtype
 * answers 88 and is written to AUDIT_DATA, and a request without reqtype gets an empty object.
 */
package com.dorvenex.tortaza.services.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class ServiceListenerTest {

	@BeforeAll
	static void standIns() throws Exception {
		TestStandIns.start();
	}

	@Test
	void listenerAnswersPostedProductListRequest() throws Exception {
		// Port 0 lets the system choose a free port; the server is stopped in finally so a failed
		// assertion still releases it.
		HttpServer server = ServiceListener.start(0);
		try {
			HttpRequest post = HttpRequest.newBuilder(URI.create("http://localhost:" + server.getAddress().getPort() + "/"))
					.POST(HttpRequest.BodyPublishers.ofString("{\"reqtype\":\"PRD_LIST\",\"type\":\"NEW\"}")).build();
			HttpResponse<String> answer = HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString());
			JSONObject json = new JSONObject(answer.body());
			assertEquals("00", json.getString("respcode"));
			JSONArray products = json.getJSONArray("productlist");
			// The NEW product list is expected to hold seven entries.
			assertEquals(7, products.length());
		} finally {
			server.stop(0);
		}
	}

	@Test
	void unknownRequestTypeAnswers88AndIsAudited() throws Exception {
		JSONObject response = ServiceCaller.route(new JSONObject().put("reqtype", "NO_SUCH_TYPE").put("channel", "MOBILE"));
		assertEquals("88", response.getString("respcode"));
		// The audit row is read back by request type; the connection is returned through
		// ConnectionHelper.closeConnection in finally.
		Connection connection = ConnectionHelper.getConnection();
		try (PreparedStatement ps = connection.prepareStatement("SELECT RESPCODE FROM AUDIT_DATA WHERE REQTYPE=?")) {
			ps.setString(1, "NO_SUCH_TYPE");
			ResultSet rs = ps.executeQuery();
			assertTrue(rs.next());
			assertEquals("88", rs.getString(1));
		} finally {
			ConnectionHelper.closeConnection(connection);
		}
	}

	@Test
	void requestWithoutTypeAnswersEmptyObject() {
		// With no reqtype there is no respcode either: the answer has zero keys.
		assertEquals(0, ServiceCaller.route(new JSONObject().put("channel", "MOBILE")).length());
	}
}
