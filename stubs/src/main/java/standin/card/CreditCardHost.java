// Stand-in for the bank's credit card management host (setting service.creditcard.url).
package standin.card;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

import standin.corebanking.CoreBank;

/**
 * POST /creditcard takes {action, customerid, pan (full or last four digits), ...} for a credit
 * card of the customer in CoreBank and answers {respcode, respdesc}. CHANGESTATUS sets "status"
 * (ACTIVE, INACTIVE or BLOCKED); CHANGEPIN sets a four-digit "newpin" (kept hashed) and clears
 * the bad PIN tries; RESETPINTRIES clears them.
 */
public class CreditCardHost {
	private static final Map<String, String> statuses = new HashMap<String, String>();
	private static final Map<String, String> pins = new HashMap<String, String>();
	private static final Map<String, Integer> badPinTries = new HashMap<String, Integer>();

	public static void register(HttpServer server) {
		server.createContext("/creditcard", CreditCardHost::handle);
	}

	/** The card's status as this host keeps it (ACTIVE until changed). */
	public static synchronized String status(String pan) {
		return statuses.getOrDefault(pan, "ACTIVE");
	}

	private static void handle(HttpExchange exchange) throws IOException {
		JSONObject req = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		String[] answer = answer(req);
		byte[] body = new JSONObject().put("respcode", answer[0]).put("respdesc", answer[1]).toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static synchronized String[] answer(JSONObject req) {
		String pan = req.optString("pan");
		String card = null;
		for (CoreBank.Account a : CoreBank.accountsOf(req.optString("customerid"))) {
			if (a.pan != null && pan.length() >= 4 && a.pan.endsWith(pan)) {
				card = a.pan;
			}
		}
		if (card == null) {
			return new String[] { "01", "Credit card not found" };
		}
		switch (req.optString("action")) {
		case "CHANGESTATUS":
			String status = req.optString("status");
			if (!status.matches("ACTIVE|INACTIVE|BLOCKED")) {
				return new String[] { "12", "Invalid card status" };
			}
			statuses.put(card, status);
			return new String[] { "00", "Card status changed to " + status };
		case "CHANGEPIN":
			String newpin = req.optString("newpin");
			if (!newpin.matches("\\d{4}")) {
				return new String[] { "12", "Invalid PIN" };
			}
			pins.put(card, DigestUtils.sha256Hex(newpin));
			badPinTries.put(card, 0);
			return new String[] { "00", "Card PIN changed" };
		case "RESETPINTRIES":
			badPinTries.put(card, 0);
			return new String[] { "00", "Bad PIN tries reset" };
		default:
			return new String[] { "12", "Invalid action" };
		}
	}
}
