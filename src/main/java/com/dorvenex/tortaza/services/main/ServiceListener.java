/*
 * Runs the HTTP front end that turns each POST body into a JSON request and writes back the JSON
 * answer. main reads the port from the settings and calls start, which binds every path to handle.
 * handle parses the body and runs checkSession before ServiceCaller.route, so a request with a
 * rejected session id never reaches routing. After a successful USER_AUTH, handle adds a new
 * session id to the answer.
 */
package com.dorvenex.tortaza.services.main;

import com.dorvenex.tortaza.security.util.FraudMonitorDao;
import com.dorvenex.tortaza.security.util.SessionConstants;
import com.dorvenex.tortaza.security.util.SessionIdDao;
import com.dorvenex.tortaza.security.util.SessionIdUtil;
import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP front of the middleware: each POST body is one JSON request, answered with the JSON that
 * ServiceCaller.route returns.
 */
public class ServiceListener {
	static Logger log = Logger.getLogger(ServiceListener.class);

	public static void main(String[] args) throws IOException {
		// A missing or non-numeric listener.port makes this line throw, so the server never
		// starts.
		int port = Integer.parseInt(PropertyReader.read().get("listener.port").trim());
		start(port);
		log.info("ServiceListener listening on port " + port);
	}

	public static HttpServer start(int port) throws IOException {
		// A backlog of 0 asks HttpServer for the system default queue length.
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", ServiceListener::handle);
		// Up to eight exchanges are handled at the same time, so handle and everything it calls
		// may run on several threads at once.
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		return server;
	}

	/**
	 * Null when the request carries no "sessionid" or a valid one (its idle timer is then reset);
	 * otherwise the rejection is recorded in SESSION_FRAUD_MONITOR and the session check's answer
	 * is returned.
	 */
	static JSONObject checkSession(HttpExchange exchange, JSONObject request) {
		if (!request.has("sessionid")) {
			return null;
		}
		String sessionId = request.getString("sessionid");
		JSONObject check = SessionIdDao.isVailidSession(sessionId);
		if (SessionConstants.SUCCESS.equals(check.optString("sessionstatus"))) {
			SessionIdDao.updateTimeSessionId(sessionId);
			return null;
		}
		Map<String, String> errorMap = new HashMap<String, String>();
		errorMap.put("REQUEST_URL", "http://" + exchange.getRequestHeaders().getFirst("Host") + exchange.getRequestURI());
		errorMap.put("IP", exchange.getRemoteAddress().getAddress().getHostAddress());
		errorMap.put("APPID", request.optString("appid"));
		errorMap.put("REQUEST_CHANNEL", request.optString("channel"));
		FraudMonitorDao.noteSessionFraud(errorMap, request.optString("deviceinfo"), sessionId, check.optString("sessionstatus"),
				request.optString("imei"));
		return check;
	}

	static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject response;
		try {
			// Any method other than POST gets 405 and respcode 99, and its body is never read.
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				status = 405;
				response = new JSONObject().put("respcode", "99").put("respdesc", "POST A JSON REQUEST");
			} else {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				// A body that is not a JSON object throws JSONException here, which becomes a 400
				// answer.
				JSONObject request = new JSONObject(body);
				response = checkSession(exchange, request);
				if (response == null) {
					response = ServiceCaller.route(request);
					// The session id is added only when the login route answered 00; a failed
					// login gets no id.
					if ("USER_AUTH".equals(request.optString("reqtype")) && "00".equals(response.optString("respcode"))) {
						response.put("sessionid", SessionIdUtil.genSessionId(request.getString("username")));
					}
				}
			}
		} catch (JSONException e) {
			// org.json's JSONException is a RuntimeException, so this catch has to come before the
			// broader one below, or it could never be reached.
			status = 400;
			response = new JSONObject().put("respcode", "99").put("respdesc", "INVALID JSON REQUEST");
		} catch (RuntimeException e) {
			// Other runtime failures keep status 200 and are reported to the client only through
			// respcode 99.
			log.error("Request failed", e);
			response = new JSONObject().put("respcode", "99").put("respdesc", "INTERNAL ERROR");
		}
		byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		// The length is known up front, so the response goes out with a fixed Content-Length
		// rather than chunked.
		exchange.sendResponseHeaders(status, bytes.length);
		// Closing the response stream ends the exchange; without it the client would wait for more
		// body.
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
