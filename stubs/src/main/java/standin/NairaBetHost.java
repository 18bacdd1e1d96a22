// Stand-in for NairaBet's merchant payment API (settings nairabet.validation.url and
// nairabet.payment.url): customer validation and customer payment, JSON over HTTP.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * NairaBet's customers (by customer id, user name or identity number) and the payments made to
 * them. Every call carries a SHA-512 hash (lower-case hex) keyed with the merchant's key:
 * validation hashes merchantId + merchantPassword + the customer's identifier + key, payment
 * hashes merchantId + currency + amount + identifier + paymentReference + key. Answers carry
 * status (0 success) and statusMessage.
 */
public class NairaBetHost {
	/** The merchant credentials the bank was given (the client's placeholders). */
	static final String MERCHANT_ID = "YOUR_MERCHANT_ID", MERCHANT_PASSWORD = "YOUR_MERCHANT_PASSWORD", MERCHANT_KEY = "YOUR_MERCHANT_KEY";

	/** customerId, customerUsername, identityNumber, name, balance. */
	private static final String[][] CUSTOMERS = { { "4237181", "bigwinner", "A01234567", "CHIDI OKEKE", "0" },
			{ "6521840", "luckyada", "A07654321", "ADA NWOSU", "0" } };
	private static final String[] KEYS = { "customerId", "customerUsername", "identityNumber" };
	private static final Map<String, JSONObject> PAYMENTS = new HashMap<String, JSONObject>();
	private static long transactionId = 44419000;

	public static void register(HttpServer server) {
		server.createContext("/extpay/services/pay/customerValidation", exchange -> answer(exchange, false));
		server.createContext("/extpay/services/pay/customerPayment", exchange -> answer(exchange, true));
	}

	/** The payment request kept under a payment reference (with "by", the identifier it was made by), or null. */
	public static synchronized JSONObject payment(String paymentReference) {
		return PAYMENTS.get(paymentReference);
	}

	private static void answer(HttpExchange exchange, boolean payment) throws IOException {
		JSONObject body = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		JSONObject answer;
		synchronized (NairaBetHost.class) {
			answer = payment ? pay(body) : validate(body);
		}
		answer.put("merchantId", MERCHANT_ID).put("transactionID", String.valueOf(++transactionId));
		SmsGateway.reply(exchange, answer);
	}

	private static JSONObject validate(JSONObject body) {
		int by = identifiedBy(body);
		if (!credentials(body, false) || by < 0) {
			return status(1, "Invalid merchant or request");
		}
		String id = body.getString(KEYS[by]);
		if (!sha512(MERCHANT_ID + MERCHANT_PASSWORD + id + MERCHANT_KEY).equals(body.optString("hash"))) {
			return status(2, "Invalid hash");
		}
		String[] customer = customer(by, id);
		if (customer == null) {
			return status(3, "Customer not found");
		}
		return status(0, "valid").put("customerId", customer[0]).put("customerUsername", customer[1]).put("customerName", customer[3]);
	}

	private static JSONObject pay(JSONObject body) {
		int by = identifiedBy(body);
		String currency = body.optString("currency");
		String reference = body.optString("paymentReference");
		if (!credentials(body, true) || by < 0 || currency.isEmpty() || reference.isEmpty() || !body.has("amount")) {
			return status(1, "Invalid merchant or request");
		}
		String id = body.getString(KEYS[by]);
		String amountText = body.get("amount").toString();
		if (!amountText.matches("\\d+(\\.\\d+)?")) {
			return status(4, "Invalid amount");
		}
		BigDecimal amount = new BigDecimal(amountText);
		String hash = body.optString("hash");
		// a JSON number loses its trailing zeros on the way, so its two-decimal form also counts
		if (!sha512(MERCHANT_ID + currency + amountText + id + reference + MERCHANT_KEY).equals(hash)
				&& !sha512(MERCHANT_ID + currency + amount.setScale(2, RoundingMode.HALF_UP) + id + reference + MERCHANT_KEY).equals(hash)) {
			return status(2, "Invalid hash");
		}
		String[] customer = customer(by, id);
		if (customer == null) {
			return status(3, "Customer not found");
		}
		if (amount.signum() <= 0) {
			return status(4, "Invalid amount");
		}
		if (PAYMENTS.containsKey(reference)) {
			return status(5, "Duplicate payment reference");
		}
		customer[4] = new BigDecimal(customer[4]).add(amount).toPlainString();
		PAYMENTS.put(reference, new JSONObject(body.toString()).put("by", KEYS[by]).put("customerId", customer[0]).put("amount", amount.toPlainString())
				.put("currency", currency).put("paymentReference", reference));
		return status(0, "Payment successful").put("paymentReference", reference).put("customerBalance", customer[4]);
	}

	/** The index in KEYS of the identifier the body names the customer by; -1 when none. */
	private static int identifiedBy(JSONObject body) {
		for (int i = 0; i < KEYS.length; i++) {
			if (body.has(KEYS[i]) && (i < 2 || "PS".equals(body.optString("identityType")))) {
				return i;
			}
		}
		return -1;
	}

	/** merchantId and merchantPassword, and for a payment the key, where sent, are the merchant's. */
	private static boolean credentials(JSONObject body, boolean payment) {
		return MERCHANT_ID.equals(body.optString("merchantId")) && MERCHANT_PASSWORD.equals(body.optString("merchantPassword"))
				&& (!payment || MERCHANT_KEY.equals(body.optString("key", MERCHANT_KEY)));
	}

	private static String[] customer(int by, String id) {
		for (String[] customer : CUSTOMERS) {
			if (customer[by].equalsIgnoreCase(id)) {
				return customer;
			}
		}
		return null;
	}

	private static JSONObject status(int status, String message) {
		return new JSONObject().put("status", status).put("statusMessage", message);
	}

	private static String sha512(String text) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("SHA-512").digest(text.getBytes(StandardCharsets.UTF_8))) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
