// Stand-in for the airtime vendor (setting airtime.vend.url): tops up mobile numbers, JSON over HTTP.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The airtime vendor: POST /airtime/vend takes {reference, msisdn, amount} and tops up a Nigerian
 * number (234 and ten digits) by 50 to 50000 naira, once per reference; answers responseCode "00"
 * with the vendor's reference, or "01" bad number, "13" bad amount, "94" reference already used.
 * GET /airtime/topups?msisdn=234... lists the top-ups of a number.
 */
public class AirtimeVendor {
	private static final Map<String, JSONObject> TOPUPS = new LinkedHashMap<String, JSONObject>();

	public static void register(HttpServer server) {
		server.createContext("/airtime/vend", exchange -> {
			JSONObject vend = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			SmsGateway.reply(exchange, vend(vend.optString("reference"), vend.optString("msisdn"), vend.optString("amount")));
		});
		server.createContext("/airtime/topups", exchange -> {
			String query = exchange.getRequestURI().getRawQuery();
			String msisdn = query == null ? "" : URLDecoder.decode(query.replaceFirst("^msisdn=", ""), StandardCharsets.UTF_8);
			JSONArray list = new JSONArray();
			synchronized (AirtimeVendor.class) {
				TOPUPS.values().stream().filter(t -> msisdn.equals(t.getString("msisdn"))).forEach(list::put);
			}
			SmsGateway.reply(exchange, new JSONObject().put("topups", list));
		});
	}

	/** The top-up made under a reference, or null. */
	public static synchronized JSONObject topup(String reference) {
		return TOPUPS.get(reference);
	}

	private static synchronized JSONObject vend(String reference, String msisdn, String amount) {
		JSONObject answer = new JSONObject().put("reference", reference);
		if (!msisdn.matches("234\\d{10}")) {
			return answer.put("responseCode", "01").put("responseMessage", "Invalid mobile number");
		}
		if (!amount.matches("\\d+(\\.\\d{1,2})?") || new BigDecimal(amount).compareTo(new BigDecimal("50")) < 0
				|| new BigDecimal(amount).compareTo(new BigDecimal("50000")) > 0) {
			return answer.put("responseCode", "13").put("responseMessage", "Invalid amount");
		}
		if (reference.isEmpty() || TOPUPS.containsKey(reference)) {
			return answer.put("responseCode", "94").put("responseMessage", "Duplicate reference");
		}
		String vendReference = "AV" + (100000 + TOPUPS.size());
		TOPUPS.put(reference, new JSONObject().put("msisdn", msisdn).put("amount", new BigDecimal(amount).toPlainString())
				.put("reference", reference).put("vendReference", vendReference));
		return answer.put("responseCode", "00").put("responseMessage", "Successful").put("vendReference", vendReference);
	}
}
