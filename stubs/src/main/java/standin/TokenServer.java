// Stand-in for the token/2FA server that checks customers' hardware/soft tokens (setting service.token.url).
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The token server. GET /token/generate?userid=X plays the customer's token device: it issues a
 * fresh 6-digit code for the user, valid for two minutes. POST /token/verify {userid, token}
 * answers respcode 00 when the code is the user's current one (and uses it up), 01 otherwise.
 */
public class TokenServer {
	private static final long VALIDITY_MS = 120000L;
	private static final SecureRandom RANDOM = new SecureRandom();
	private static final Map<String, String[]> ISSUED = new HashMap<String, String[]>();

	public static void register(HttpServer server) {
		server.createContext("/token/generate", TokenServer::generate);
		server.createContext("/token/verify", TokenServer::verify);
	}

	/** Issues a new code for the user, as the device would show it. */
	public static synchronized String generate(String userid) {
		String token = String.format("%06d", RANDOM.nextInt(1000000));
		ISSUED.put(userid.toUpperCase(), new String[] { token, String.valueOf(System.currentTimeMillis()) });
		return token;
	}

	static synchronized boolean check(String userid, String token) {
		String[] issued = ISSUED.get(userid.toUpperCase());
		if (issued == null || !issued[0].equals(token)
				|| System.currentTimeMillis() - Long.parseLong(issued[1]) > VALIDITY_MS) {
			return false;
		}
		ISSUED.remove(userid.toUpperCase());
		return true;
	}

	private static void generate(HttpExchange exchange) throws IOException {
		String query = exchange.getRequestURI().getRawQuery();
		String userid = query == null ? "" : URLDecoder.decode(query.replaceFirst("^userid=", ""), "UTF-8");
		JSONObject answer = new JSONObject().put("userid", userid);
		if (userid.isEmpty()) {
			answer.put("respcode", "01").put("respdesc", "userid required");
		} else {
			answer.put("respcode", "00").put("token", generate(userid));
		}
		SmsGateway.reply(exchange, answer);
	}

	private static void verify(HttpExchange exchange) throws IOException {
		JSONObject request = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
		boolean valid = check(request.optString("userid"), request.optString("token"));
		SmsGateway.reply(exchange, new JSONObject().put("respcode", valid ? "00" : "01")
				.put("respdesc", valid ? "SUCCESS" : "Invalid Token"));
	}
}
