/*
 * Checks session handling over HTTP with one server for the class, started in @BeforeAll and
 * stopped in @AfterAll. post() sends a JSON body to the server and parses the answer. A successful
 * USER_AUTH answers a sessionid, and requests carrying it are served until logout or idle time.
 * After that the answer carries sessionstatus instead of respcode, and a row appears in
 * SESSION_FRAUD_MONITOR, read back by fraudCode.
 */
package com.dorvenex.tortaza.services.main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.dorvenex.tortaza.util.ConnectionHelper;
import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.TestStandIns;

class SessionListenerTest {
	private static HttpServer server;

	@BeforeAll
	static void start() throws Exception {
		TestStandIns.start();
		// Port 0 picks a free port; post() reads it from the server address each time.
		server = ServiceListener.start(0);
	}

	@AfterAll
	static void stop() {
		server.stop(0);
	}

	private static JSONObject post(String json) throws Exception {
		HttpRequest post = HttpRequest.newBuilder(URI.create("http://localhost:" + server.getAddress().getPort() + "/"))
				.POST(HttpRequest.BodyPublishers.ofString(json)).build();
		return new JSONObject(HttpClient.newHttpClient().send(post, HttpResponse.BodyHandlers.ofString()).body());
	}

	/**
	 * Answers the ERROR_CODE recorded for the session, or null when there is no row; the
	 * connection is closed in finally.
	 */
	private static String fraudCode(String sessionId) throws Exception {
		Connection c = ConnectionHelper.getConnection();
		try (PreparedStatement ps = c.prepareStatement("SELECT ERROR_CODE FROM SESSION_FRAUD_MONITOR WHERE SESSION_ID=?")) {
			ps.setString(1, sessionId);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} finally {
			c.close();
		}
	}

	@Test
	void loginIssuesASessionThatIsCheckedUntilLogout() throws Exception {
		// A failed login answers no sessionid at all.
		assertFalse(post("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER1,password:wrong}").has("sessionid"));
		String sid = post("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER1,password:Passw0rd1}").getString("sessionid");
		String profile = "{reqtype:USER_PROFILE,channel:MOBILE,username:TESTUSER1,appid:APP1,imei:'35000',sessionid:'" + sid + "'}";
		assertEquals("00", post(profile).getString("respcode"));
		assertEquals("00", post("{reqtype:LOGOUT_USER,channel:MOBILE,username:TESTUSER1,sessionid:'" + sid + "'}").getString("respcode"));
		JSONObject refused = post(profile);
		assertEquals("SES_LOG_OUT", refused.getString("sessionstatus"));
		// The refused answer holds the session status only, with no respcode.
		assertFalse(refused.has("respcode"));
		assertEquals("SES_LOG_OUT", fraudCode(sid));
		// without a user name the logout fails before any connection is opened: an empty answer, no exception
		assertEquals(0, com.dorvenex.tortaza.services.core.ServiceCaller.route(new JSONObject("{reqtype:LOGOUT_USER,channel:MOBILE}")).length());
	}

	@Test
	void unknownOrIdleSessionIsRefusedAndRecorded() throws Exception {
		// An unknown session id is refused with SES_INVAILID, spelled as the code answers it, and
		// the same code is recorded.
		assertEquals("SES_INVAILID", post("{reqtype:USER_PROFILE,username:TESTUSER2,sessionid:NOSUCHSESSION}").getString("sessionstatus"));
		assertEquals("SES_INVAILID", fraudCode("NOSUCHSESSION"));
		String sid = post("{reqtype:USER_AUTH,channel:MOBILE,username:TESTUSER2,password:Passw0rd1}").getString("sessionid");
		Connection c = ConnectionHelper.getConnection();
		// Moves the session's LAST_HIT_TIME back 600000 ms, which is ten minutes. The change is
		// committed so the listener's own connection reads the new time.
		c.createStatement().executeUpdate("UPDATE MOB_CUSTOMER_MASTER SET LAST_HIT_TIME='"
				+ (System.currentTimeMillis() - 600000) + "' WHERE SESSION_ID='" + sid + "'");
		c.commit();
		c.close();
		assertEquals("SES_TIME_OUT", post("{reqtype:USER_PROFILE,username:TESTUSER2,sessionid:'" + sid + "'}").getString("sessionstatus"));
		// Only checks that a row was recorded, not which code it holds.
		assertTrue(fraudCode(sid) != null);
	}
}
