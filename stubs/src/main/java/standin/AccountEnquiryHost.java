// Stand-in for the bank's account enquiry host (JSON, service.accountenquiry.url): answers the
// accounts of the stand-in bank (standin.corebanking.CoreBank) by account number, customer ID or
// mobile number.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.corebanking.CoreBank;

public class AccountEnquiryHost {

	public static void register(HttpServer server) {
		server.createContext("/accountenquiry", exchange -> {
			JSONObject query = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
			List<CoreBank.Account> found = new ArrayList<CoreBank.Account>();
			if (query.has("accountNo")) {
				CoreBank.Account account = CoreBank.account(query.getString("accountNo"));
				if (account != null) {
					found.add(account);
				}
			} else if (query.has("customerId")) {
				found.addAll(CoreBank.accountsOf(query.getString("customerId")));
			} else if (query.has("mobileNo")) {
				CoreBank.Customer customer = CoreBank.customerByMobile(query.getString("mobileNo"));
				if (customer != null) {
					found.addAll(CoreBank.accountsOf(customer.customerId));
				}
			}
			JSONObject answer = new JSONObject();
			answer.put("responseCode", found.isEmpty() ? "01" : "00");
			answer.put("responseMessage", found.isEmpty() ? "No account found" : "SUCCESS");
			JSONArray accounts = new JSONArray();
			for (CoreBank.Account account : found) {
				CoreBank.Customer customer = CoreBank.customerById(account.customerId);
				JSONObject record = new JSONObject();
				record.put("accountNo", account.number);
				record.put("accountName", customer.name());
				record.put("customerId", account.customerId);
				record.put("mobileNo", customer.mobile);
				record.put("branchCode", account.branch);
				record.put("currency", account.currency);
				record.put("productCode", account.product);
				record.put("status", account.status);
				record.put("bookBalance", account.balance.toPlainString());
				record.put("availableBalance", account.available().toPlainString());
				accounts.put(record);
			}
			answer.put("accounts", accounts);
			SmsGateway.reply(exchange, answer);
		});
	}
}
