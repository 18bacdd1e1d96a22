// Stand-in for the bank's account-document host (setting service.actdoc.url), where the document
// poller sends account-opening documents.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.corebanking.CoreBank;

/**
 * The document host. POST /actdoc/upload {customerid, accountno, doctype, docname, reference,
 * content (Base64)} keeps the document when the account is the customer's in the stand-in bank
 * and the content is a non-empty Base64 file: {responseCode 00, responseMessage, documentId};
 * otherwise a non-00 responseCode. GET /actdoc/documents?accountno=X lists the documents kept for
 * an account.
 */
public class DocumentHost {
	private static final List<JSONObject> DOCUMENTS = new ArrayList<JSONObject>();

	public static void register(HttpServer server) {
		server.createContext("/actdoc/upload", DocumentHost::upload);
		server.createContext("/actdoc/documents", DocumentHost::documents);
	}

	/** The documents kept for an account, oldest first (without their content). */
	public static synchronized JSONArray documentsOf(String accountno) {
		JSONArray list = new JSONArray();
		for (JSONObject doc : DOCUMENTS) {
			if (doc.getString("accountno").equals(accountno)) {
				list.put(doc);
			}
		}
		return list;
	}

	private static void upload(HttpExchange exchange) throws IOException {
		JSONObject doc = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		CoreBank.Account account = CoreBank.account(doc.optString("accountno"));
		byte[] content;
		try {
			content = Base64.getMimeDecoder().decode(doc.optString("content"));
		} catch (IllegalArgumentException e) {
			content = new byte[0];
		}
		JSONObject answer = new JSONObject();
		if (account == null || !account.customerId.equals(doc.optString("customerid"))) {
			answer.put("responseCode", CoreBank.NO_ACCOUNT).put("responseMessage", "Account not found for the customer");
		} else if (content.length == 0 || doc.optString("doctype").isEmpty()) {
			answer.put("responseCode", "12").put("responseMessage", "Empty or invalid document");
		} else {
			synchronized (DocumentHost.class) {
				String documentId = "DOC" + (DOCUMENTS.size() + 1);
				DOCUMENTS.add(new JSONObject().put("documentId", documentId).put("accountno", account.number).put("doctype", doc.getString("doctype"))
						.put("docname", doc.optString("docname")).put("reference", doc.optString("reference")).put("size", content.length));
				answer.put("responseCode", CoreBank.OK).put("responseMessage", "Document saved").put("documentId", documentId);
			}
		}
		SmsGateway.reply(exchange, answer);
	}

	private static void documents(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String accountno = query == null ? "" : URLDecoder.decode(query.replaceFirst("^accountno=", ""), "UTF-8");
		SmsGateway.reply(exchange, new JSONObject().put("documents", documentsOf(accountno)));
	}
}
