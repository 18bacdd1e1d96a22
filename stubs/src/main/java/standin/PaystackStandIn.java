// Stand-in for the Paystack API (settings paystack.url, paystack.secretkey): transaction initialize and
// verify, the hosted checkout where the customer pays, and BVN resolution.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.json.JSONObject;

import standin.corebanking.CoreBank;

/**
 * Paystack. Every API call needs "Authorization: Bearer <paystack.secretkey>".
 * POST /paystack/transaction/initialize {email, amount (kobo), reference} opens a transaction
 * (status "abandoned") and gives its access_code and authorization_url; POST to that URL
 * (/paystack/checkout/<access_code>) with {card} is the customer paying: a card number that passes
 * the Luhn check pays it ("success", the amount is settled to the bank's account
 * paystack.settlement.account in the stand-in bank), another fails it. GET /paystack/transaction/verify/<reference>
 * reports the transaction; GET /paystack/bank/resolve_bvn/<bvn> answers from standin/paystack-bvn.json.
 */
public class PaystackStandIn {
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, JSONObject> BY_REFERENCE = new HashMap<String, JSONObject>();
	private static final Map<String, JSONObject> BY_ACCESS_CODE = new HashMap<String, JSONObject>();
	private static JSONObject bvns;

	public static void register(HttpServer server) throws IOException {
		try (InputStream in = PaystackStandIn.class.getResourceAsStream("/standin/paystack-bvn.json")) {
			bvns = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		}
		server.createContext("/paystack/", PaystackStandIn::handle);
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath().substring("/paystack".length());
		JSONObject answer;
		synchronized (PaystackStandIn.class) {
			if (path.startsWith("/checkout/")) {
				answer = pay(path.substring("/checkout/".length()), body(exchange));
			} else if (!("Bearer " + ResourceBundle.getBundle("configs/Services").getString("paystack.secretkey"))
					.equals(exchange.getRequestHeaders().getFirst("Authorization"))) {
				// Paystack answers a wrong secret key with HTTP 401, but this stub sends every
				// failure, this one included, as HTTP 200 with status false.
				answer = failure("Invalid key");
			} else if (path.equals("/transaction/initialize")) {
				answer = initialize(body(exchange), "http://" + exchange.getRequestHeaders().getFirst("Host"));
			} else if (path.startsWith("/transaction/verify/")) {
				answer = verify(path.substring("/transaction/verify/".length()));
			} else if (path.startsWith("/bank/resolve_bvn/")) {
				JSONObject bvn = bvns.optJSONObject(path.substring("/bank/resolve_bvn/".length()));
				answer = bvn == null ? failure("Unable to resolve BVN") : success("BVN resolved", bvn);
			} else {
				answer = failure("Not found");
			}
		}
		SmsGateway.reply(exchange, answer);
	}

	private static JSONObject initialize(JSONObject request, String host) {
		String email = request.optString("email");
		String amount = request.optString("amount");
		String reference = request.optString("reference");
		if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
			return failure("Invalid Email Address Passed");
		}
		if (!amount.matches("[1-9][0-9]*")) {
			return failure("Invalid Amount Sent");
		}
		// Paystack generates a reference when none is sent, but this stub refuses an empty
		// reference with the duplicate-reference message.
		if (reference.isEmpty() || BY_REFERENCE.containsKey(reference)) {
			return failure("Duplicate Transaction Reference");
		}
		String accessCode = Long.toString(Math.abs(RANDOM.nextLong()), 36);
		JSONObject txn = new JSONObject().put("reference", reference).put("amount", Long.parseLong(amount)).put("currency", "NGN")
				.put("status", "abandoned").put("gateway_response", "The transaction was not completed")
				.put("customer", new JSONObject().put("email", email));
		BY_REFERENCE.put(reference, txn);
		BY_ACCESS_CODE.put(accessCode, txn);
		// The authorization_url leads to this stub's own /checkout/ route on the request's Host,
		// not to Paystack's hosted checkout page.
		return success("Authorization URL created", new JSONObject().put("access_code", accessCode).put("reference", reference)
				.put("authorization_url", host + "/paystack/checkout/" + accessCode));
	}

	private static JSONObject pay(String accessCode, JSONObject request) {
		JSONObject txn = BY_ACCESS_CODE.get(accessCode);
		if (txn == null || !"abandoned".equals(txn.getString("status"))) {
			return failure("Invalid or used access code");
		}
		String card = request.optString("card");
		// Paystack does not approve a card on its Luhn check alone, but here any 12-to-19-digit
		// number that passes Luhn succeeds and every other card is declined.
		if (luhn(card)) {
			CoreBank.post(ResourceBundle.getBundle("configs/Services").getString("paystack.settlement.account"), "C",
					new BigDecimal(txn.getLong("amount")).movePointLeft(2), "PAYSTACK SETTLEMENT " + txn.getString("reference"), null);
			txn.put("status", "success").put("gateway_response", "Successful").put("authorization", new JSONObject()
					.put("authorization_code", "AUTH_" + Long.toString(Math.abs(RANDOM.nextLong()), 36)).put("last4", card.substring(card.length() - 4)));
		} else {
			txn.put("status", "failed").put("gateway_response", "Declined");
		}
		return success("Charge attempted", new JSONObject().put("status", txn.getString("status")).put("reference", txn.getString("reference")));
	}

	private static JSONObject verify(String reference) {
		JSONObject txn = BY_REFERENCE.get(reference);
		return txn == null ? failure("Transaction reference not found") : success("Verification successful", txn);
	}

	private static boolean luhn(String card) {
		if (!card.matches("[0-9]{12,19}")) {
			return false;
		}
		int sum = 0;
		for (int i = 0; i < card.length(); i++) {
			int d = card.charAt(card.length() - 1 - i) - '0';
			sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
		}
		return sum % 10 == 0;
	}

	private static JSONObject body(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		return body.trim().isEmpty() ? new JSONObject() : new JSONObject(body);
	}

	private static JSONObject success(String message, JSONObject data) {
		return new JSONObject().put("status", true).put("message", message).put("data", data);
	}

	private static JSONObject failure(String message) {
		return new JSONObject().put("status", false).put("message", message);
	}
}
