// Stand-in for the bank's SMS gateway (setting service.sms.url).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The SMS gateway: POST /sms/send takes {mobileNo, message, source, accountNo, transtype} and
 * keeps the message; GET /sms/messages?mobileNo=234... lists the messages kept for a number,
 * oldest first, so a user can read the OTP that was sent.
 */
public class SmsGateway {
	private static final List<JSONObject> MESSAGES = new ArrayList<JSONObject>();

	public static void register(HttpServer server) {
		server.createContext("/sms/send", SmsGateway::send);
		server.createContext("/sms/messages", SmsGateway::messages);
	}

	/** The text of the last message kept for a mobile number, or null. */
	public static synchronized String lastMessage(String mobileNo) {
		for (int i = MESSAGES.size() - 1; i >= 0; i--) {
			if (mobileNo.equals(MESSAGES.get(i).getString("mobileNo"))) {
				return MESSAGES.get(i).getString("message");
			}
		}
		return null;
	}

	private static void send(HttpExchange exchange) throws IOException {
		JSONObject sms = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String mobileNo = sms.optString("mobileNo");
		String message = sms.optString("message");
		JSONObject answer = new JSONObject();
		if (!mobileNo.matches("\\d{10,15}") || message.isEmpty()) {
			answer.put("status", "FAILED").put("description", "Invalid mobile number or empty message");
		} else {
			synchronized (SmsGateway.class) {
				MESSAGES.add(new JSONObject().put("mobileNo", mobileNo).put("message", message)
						.put("source", sms.optString("source")).put("transtype", sms.optString("transtype")));
				answer.put("status", "SUCCESS").put("messageid", String.valueOf(MESSAGES.size()));
			}
		}
		reply(exchange, answer);
	}

	private static void messages(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String mobileNo = query == null ? "" : URLDecoder.decode(query.replaceFirst("^mobileNo=", ""), "UTF-8");
		JSONArray list = new JSONArray();
		synchronized (SmsGateway.class) {
			for (JSONObject sms : MESSAGES) {
				if (mobileNo.equals(sms.getString("mobileNo"))) {
					list.put(sms);
				}
			}
		}
		reply(exchange, new JSONObject().put("messages", list));
	}

	static void reply(HttpExchange exchange, JSONObject answer) throws IOException {
		byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
