package com.dorvenex.tortaza.services.main;

import com.dorvenex.tortaza.services.core.ServiceCaller;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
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
		int port = Integer.parseInt(PropertyReader.read().get("listener.port").trim());
		start(port);
		log.info("ServiceListener listening on port " + port);
	}

	public static HttpServer start(int port) throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);
		server.createContext("/", ServiceListener::handle);
		server.setExecutor(Executors.newFixedThreadPool(8));
		server.start();
		return server;
	}

	static void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		JSONObject response;
		try {
			if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
				status = 405;
				response = new JSONObject().put("respcode", "99").put("respdesc", "POST A JSON REQUEST");
			} else {
				String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
				response = ServiceCaller.route(new JSONObject(body));
			}
		} catch (JSONException e) {
			status = 400;
			response = new JSONObject().put("respcode", "99").put("respdesc", "INVALID JSON REQUEST");
		} catch (RuntimeException e) {
			log.error("Request failed", e);
			response = new JSONObject().put("respcode", "99").put("respdesc", "INTERNAL ERROR");
		}
		byte[] bytes = response.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
