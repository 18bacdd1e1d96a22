// Stand-in for the Interswitch paycode service (cardless withdrawal tokens), JSON (setting paycode.url).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Paycodes kept in memory. POST /paycode/generate {subscriberId, amount, accountNo} issues an
 * ACTIVE 11-digit paycode and a transactionRef for a whole positive amount; POST /paycode/status
 * {paycode, subscriberId} reports a paycode of that subscriber; POST /paycode/cancel
 * {transactionRef} cancels an ACTIVE paycode. Answers carry responseCode ("00" success, "13" bad
 * amount, "30" missing field, "25" no such paycode, "12" not active) and responseDescription.
 */
public class PaycodeService {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, JSONObject> TOKENS = new LinkedHashMap<String, JSONObject>();

	public static void register(HttpServer server) {
		server.createContext("/paycode/", exchange -> {
			JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			SmsGateway.reply(exchange, answer(exchange.getRequestURI().getPath().substring("/paycode/".length()), request));
		});
	}

	private static synchronized JSONObject answer(String operation, JSONObject request) {
		if ("generate".equals(operation)) {
			if (!request.optString("amount").matches("[1-9]\\d{0,9}")) {
				return reply("13", "Invalid Amount");
			}
			if (!request.optString("subscriberId").matches("\\d{10,15}") || request.optString("accountNo").isEmpty()) {
				return reply("30", "Subscriber and account are required");
			}
			String paycode;
			do {
				paycode = String.format("1%010d", (long) (RANDOM.nextDouble() * 1e10));
			} while (find("paycode", paycode) != null);
			JSONObject token = new JSONObject().put("paycode", paycode).put("transactionRef", "PC" + (100000 + TOKENS.size()))
					.put("amount", request.getString("amount")).put("subscriberId", request.getString("subscriberId"))
					.put("accountNo", request.getString("accountNo")).put("status", "ACTIVE");
			TOKENS.put(token.getString("transactionRef"), token);
			return copy(token);
		}
		if ("status".equals(operation)) {
			JSONObject token = find("paycode", request.optString("paycode"));
			return token == null || !token.getString("subscriberId").equals(request.optString("subscriberId"))
					? reply("25", "Paycode Not Found") : copy(token);
		}
		if ("cancel".equals(operation)) {
			JSONObject token = TOKENS.get(request.optString("transactionRef"));
			if (token == null) {
				return reply("25", "Paycode Not Found");
			}
			if (!"ACTIVE".equals(token.getString("status"))) {
				return reply("12", "Paycode Is Not Active");
			}
			token.put("status", "CANCELLED");
			return copy(token);
		}
		return reply("12", "Unknown Operation");
	}

	private static JSONObject find(String key, String value) {
		for (JSONObject token : TOKENS.values()) {
			if (token.getString(key).equals(value)) {
				return token;
			}
		}
		return null;
	}

	private static JSONObject copy(JSONObject token) {
		JSONObject answer = reply("00", "Successful");
		for (String key : new String[] { "paycode", "transactionRef", "amount", "status" }) {
			answer.put(key, token.getString(key));
		}
		return answer;
	}

	private static JSONObject reply(String code, String description) {
		return new JSONObject().put("responseCode", code).put("responseDescription", description);
	}
}
