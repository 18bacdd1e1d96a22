// Stand-in for the NIBSS BVN service (JSON): looks a BVN up in standin/nibss-bvn.json and answers
// SearchResult with ResultStatus "00" and the BvnSearchResult, or "01" for an unknown BVN.
package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class NibssBvnService {

	private static final JSONObject RECORDS = load();

	public static void register(HttpServer server) {
		server.createContext("/nibss/bvn", exchange -> {
			String bvn = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).optString("bvn");
			JSONObject searchResult = new JSONObject();
			if (RECORDS.optJSONObject(bvn) != null) {
				searchResult.put("ResultStatus", "00");
				searchResult.put("BvnSearchResult", RECORDS.getJSONObject(bvn));
			} else {
				searchResult.put("ResultStatus", "01");
			}
			SmsGateway.reply(exchange, new JSONObject().put("SearchResult", searchResult));
		});
	}

	private static JSONObject load() {
		try (InputStream in = NibssBvnService.class.getResourceAsStream("/standin/nibss-bvn.json")) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
		} catch (Exception e) {
			throw new IllegalStateException("standin/nibss-bvn.json unreadable", e);
		}
	}
}
