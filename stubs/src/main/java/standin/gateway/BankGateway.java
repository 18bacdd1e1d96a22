// Stand-in for the REST bank gateway (/miserv): OAuth token, fund transfers and multiple postings
// on the stand-in bank's accounts, NIP session ids and name enquiry, core-banking account enquiry.
package standin.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.corebanking.CoreBank;

/**
 * The bank gateway's JSON endpoints. A secured call needs an access_token issued by the token
 * endpoint. Own-bank transfers (creditAccountBankCode 999032) move money between the stand-in
 * bank's accounts; a transfer to another bank needs the NIP name-enquiry session of its
 * beneficiary and is credited to the bank's NIP settlement account. Answers carry "code" ("00"
 * success, "07" unknown account at name enquiry, "57" beneficiary not confirmed, and the core
 * bank's posting codes: "25" no such account, "13" bad amount, "51" insufficient funds) and
 * "message".
 */
public class BankGateway {
	static final String OWN_BANK = "999032";
	static final String NIP_SETTLEMENT = "9990000013";

	/** Accounts held at other banks, as NIP name enquiry knows them: bank code + account. */
	private static final Map<String, String[]> OTHER_BANKS = Map.of(
			"000002:6017192202", new String[] { "SAMPLE BENEFICIARY", "22211133344", "3" },
			"000013:0123456789", new String[] { "ADA OBI", "22255566677", "2" });

	private static final Set<String> TOKENS = ConcurrentHashMap.newKeySet();
	/** NIP session id to the bank:account its name enquiry confirmed ("" before the enquiry). */
	private static final Map<String, String> SESSIONS = new ConcurrentHashMap<String, String>();
	private static final Random RANDOM = new Random();

	public static void register(HttpServer server) {
		server.createContext("/miserv/oauth/token", BankGateway::token);
		server.createContext("/miserv/secured/", BankGateway::secured);
	}

	private static void token(HttpExchange exchange) throws IOException {
		Map<String, String> query = query(exchange);
		exchange.getRequestBody().readAllBytes();
		if (!"password".equals(query.get("grant_type")) || empty(query.get("client_id")) || empty(query.get("client_secret"))
				|| empty(query.get("username")) || empty(query.get("password"))) {
			send(exchange, 401, new JSONObject().put("error", "invalid_grant"));
			return;
		}
		String token = UUID.randomUUID().toString();
		TOKENS.add(token);
		send(exchange, 200, new JSONObject().put("access_token", token).put("token_type", "bearer").put("expires_in", 3600));
	}

	private static void secured(HttpExchange exchange) throws IOException {
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		if (!TOKENS.contains(query(exchange).get("access_token"))) {
			send(exchange, 401, new JSONObject().put("error", "invalid_token"));
			return;
		}
		String operation = exchange.getRequestURI().getPath().substring("/miserv/secured/".length());
		JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
		JSONObject answer;
		try {
			switch (operation) {
			case "fundstransfer":
				answer = fundsTransfer(body);
				break;
			case "cbamultipleposting":
				answer = multiplePosting(body);
				break;
			case "nipgeneratesessionid":
				answer = result("00", "Successful").put("sessionId", newSession(body.getString("destinationBankCode")));
				break;
			case "nipnameenquiry":
				answer = nameEnquiry(body);
				break;
			case "cbaaccountenquiry":
				answer = accountEnquiry(body.getString("accountNumber"));
				break;
			default:
				send(exchange, 404, result("404", "Unknown operation " + operation));
				return;
			}
		} catch (RuntimeException e) {
			answer = result("96", "Invalid request: " + e.getMessage());
		}
		send(exchange, 200, answer);
	}

	/** One debit and one credit of amount; to another bank the credit goes to NIP settlement. */
	private static JSONObject fundsTransfer(JSONObject body) {
		String creditAccount = body.getString("creditAccountNumber");
		String bankCode = body.getString("creditAccountBankCode");
		if (!OWN_BANK.equals(bankCode)) {
			if (!(bankCode + ":" + creditAccount).equals(SESSIONS.get(body.optString("nameEnquirySessionId")))) {
				return result("57", "Beneficiary not confirmed by name enquiry");
			}
			creditAccount = NIP_SETTLEMENT;
		}
		List<String[]> legs = new ArrayList<String[]>();
		legs.add(new String[] { body.getString("debitAccountNumber"), creditAccount, body.get("amount").toString(), body.optString("debitNarration") });
		return post(legs, body.getString("paymentReference"));
	}

	/** Several own-bank legs under one batch: {paymentReference, postings: [{debitAccountNumber, creditAccountNumber, amount, narration}]}; all or none. */
	private static JSONObject multiplePosting(JSONObject body) {
		List<String[]> legs = new ArrayList<String[]>();
		JSONArray postings = body.getJSONArray("postings");
		for (int i = 0; i < postings.length(); i++) {
			JSONObject leg = postings.getJSONObject(i);
			legs.add(new String[] { leg.getString("debitAccountNumber"), leg.getString("creditAccountNumber"), leg.get("amount").toString(), leg.optString("narration") });
		}
		return post(legs, body.getString("paymentReference"));
	}

	private static JSONObject post(List<String[]> legs, String reference) {
		for (int i = 0; i < legs.size(); i++) {
			String[] leg = legs.get(i);
			String code = CoreBank.transfer(leg[0], leg[1], new BigDecimal(leg[2]), leg[3], reference);
			if (!CoreBank.OK.equals(code)) {
				for (int j = i - 1; j >= 0; j--) {
					String[] done = legs.get(j);
					CoreBank.transfer(done[1], done[0], new BigDecimal(done[2]), "REVERSAL " + done[3], reference);
				}
				return result(code, CoreBank.NO_FUNDS.equals(code) ? "Insufficient funds" : CoreBank.NO_ACCOUNT.equals(code) ? "Account not found" : "Invalid amount");
			}
		}
		return result("00", "Successful").put("paymentReference", reference).put("batchId", CoreBank.nextRef("B"));
	}

	/** Name, BVN, KYC level and branch of an account of the stand-in bank, or null. */
	private static String[] holder(String accountNo) {
		CoreBank.Account account = CoreBank.account(accountNo);
		if (account == null) {
			return null;
		}
		CoreBank.Customer customer = CoreBank.customerById(account.customerId);
		return new String[] { customer.name(), customer.bvn == null ? "" : customer.bvn, "3", account.branch };
	}

	private static String newSession(String bankCode) {
		StringBuilder id = new StringBuilder(OWN_BANK).append(new SimpleDateFormat("yyMMddHHmmss").format(new Date()));
		while (id.length() < 30) {
			id.append(RANDOM.nextInt(10));
		}
		SESSIONS.put(id.toString(), "");
		return id.toString();
	}

	private static JSONObject nameEnquiry(JSONObject body) {
		String session = body.getString("sessionId");
		String bankCode = body.getString("destinationBankCode");
		String account = body.getString("accountNumber");
		if (!SESSIONS.containsKey(session)) {
			return result("57", "Unknown session");
		}
		String[] holder = OWN_BANK.equals(bankCode) ? holder(account) : OTHER_BANKS.get(bankCode + ":" + account);
		if (holder == null) {
			return result("07", "Invalid account");
		}
		SESSIONS.put(session, bankCode + ":" + account);
		return result("00", "Successful").put("accountNumber", account).put("accountName", holder[0])
				.put("bankVerificationNumber", holder[1]).put("kycLevel", holder[2]).put("sessionId", session);
	}

	private static JSONObject accountEnquiry(String account) {
		String[] holder = holder(account);
		if (holder == null) {
			return result("07", "Invalid account");
		}
		return result("00", "Successful").put("accountNumber", account).put("accountName", holder[0])
				.put("bankVerificationNumber", holder[1]).put("branchCode", holder[3]).put("currency", "NGN")
				.put("availableBalance", CoreBank.account(account).available().toPlainString());
	}

	private static JSONObject result(String code, String message) {
		return new JSONObject().put("code", code).put("message", message);
	}

	private static boolean empty(String value) {
		return value == null || value.isEmpty();
	}

	private static Map<String, String> query(HttpExchange exchange) {
		Map<String, String> values = new HashMap<String, String>();
		String raw = exchange.getRequestURI().getRawQuery();
		if (raw != null) {
			for (String pair : raw.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					values.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return values;
	}

	private static void send(HttpExchange exchange, int status, JSONObject body) throws IOException {
		byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
