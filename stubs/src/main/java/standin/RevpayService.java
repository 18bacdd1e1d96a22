// Stand-in for Revpay, the Lagos State revenue collection service, JSON (setting revpay.url).
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Revpay over standin/revpay.json (agencies, revenue codes, web GUIDs of bills). POST
 * /revpay/validateguid {webguid} gives the bill of an unpaid GUID; /revpay/paynotify {webguid,
 * amountpaid, paymentref} takes the payment of the bill's exact amount and issues a receipt;
 * /revpay/revcodelist {[agencycode]} and /revpay/agencycodelist list the codes; GET
 * /revpay/receipt/{receiptID} gives a receipt (receiptID, webguid, amount, receiptCode). Answers
 * carry status ("00" success, "01" unknown GUID, agency or receipt, "02" GUID already paid, "03"
 * wrong amount) and message.
 */
public class RevpayService {
	private static final JSONObject DATA = load();

	public static void register(HttpServer server) {
		server.createContext("/revpay/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			JSONObject request = new JSONObject(body.isEmpty() ? "{}" : body);
			SmsGateway.reply(exchange, answer(exchange.getRequestURI().getPath().substring("/revpay/".length()), request));
		});
	}

	private static synchronized JSONObject answer(String operation, JSONObject request) {
		if ("agencycodelist".equals(operation)) {
			return reply("00", "SUCCESS").put("agencies", DATA.getJSONArray("agencies"));
		}
		if ("revcodelist".equals(operation)) {
			String agency = request.optString("agencycode");
			JSONArray codes = new JSONArray();
			for (Object code : DATA.getJSONArray("revenuecodes")) {
				if (agency.isEmpty() || agency.equals(((JSONObject) code).getString("agencycode"))) {
					codes.put(code);
				}
			}
			return codes.isEmpty() ? reply("01", "Invalid Agency Code") : reply("00", "SUCCESS").put("revcodes", codes);
		}
		if (operation.startsWith("receipt/")) {
			for (String guid : DATA.getJSONObject("webguids").keySet()) {
				JSONObject paid = DATA.getJSONObject("webguids").getJSONObject(guid);
				if (operation.substring("receipt/".length()).equals(paid.optString("receiptID"))) {
					return reply("00", "SUCCESS").put("receiptID", paid.getString("receiptID")).put("webguid", guid)
							.put("amount", paid.getString("amount")).put("receiptCode", paid.getString("receiptCode"));
				}
			}
			return reply("01", "Unknown Receipt");
		}
		JSONObject bill = DATA.getJSONObject("webguids").optJSONObject(request.optString("webguid"));
		if (bill == null) {
			return reply("01", "Invalid Web GUID");
		}
		if (bill.has("receiptID")) {
			return reply("02", "Web GUID Already Paid");
		}
		if ("validateguid".equals(operation)) {
			JSONObject answer = reply("00", "SUCCESS").put("webguid", request.getString("webguid"));
			for (String key : bill.keySet()) {
				answer.put(key, bill.get(key));
			}
			for (Object code : DATA.getJSONArray("revenuecodes")) {
				if (bill.getString("revcode").equals(((JSONObject) code).getString("revcode"))) {
					answer.put("revname", ((JSONObject) code).getString("revname")).put("agencycode", ((JSONObject) code).getString("agencycode"));
				}
			}
			return answer;
		}
		if ("paynotify".equals(operation)) {
			BigDecimal paid = new BigDecimal(request.optString("amountpaid").matches("\\d+(\\.\\d+)?") ? request.getString("amountpaid") : "-1");
			if (paid.compareTo(new BigDecimal(bill.getString("amount"))) != 0 || request.optString("paymentref").isEmpty()) {
				return reply("03", "Amount Paid Does Not Match The Bill");
			}
			String receiptID = "RP" + request.getString("webguid");
			bill.put("receiptID", receiptID).put("receiptCode", Integer.toHexString(receiptID.hashCode()).toUpperCase())
					.put("paymentref", request.getString("paymentref"));
			return reply("00", "SUCCESS").put("receiptID", receiptID).put("receiptCode", bill.getString("receiptCode"))
					.put("receipturl", "http://localhost:7001/revpay/receipt/" + receiptID);
		}
		return reply("01", "Unknown Operation");
	}

	private static JSONObject reply(String status, String message) {
		return new JSONObject().put("status", status).put("message", message);
	}

	private static JSONObject load() {
		try (InputStream in = RevpayService.class.getResourceAsStream("/standin/revpay.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("standin/revpay.json unreadable", e);
		}
	}
}
