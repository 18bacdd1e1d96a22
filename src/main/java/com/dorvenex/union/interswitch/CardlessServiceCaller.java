package com.dorvenex.union.interswitch;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.utils.PropertyReader;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Interswitch paycode (cardless withdrawal) tokens, at the paycode service (setting paycode.url).
 * Answers carry respcode/respdesc from the service's responseCode/responseDescription ("00"
 * success) and the token's paycode, transactionRef, amount and status.
 */
public class CardlessServiceCaller {

	private static Logger log = Logger.getLogger(CardlessServiceCaller.class);

	/** GEN_TOKEN {userid, channel, subscriberId, amount, accountNo}: a new paycode for the amount. */
	public static JSONObject callgenarateToken(JSONObject request) {
		JSONObject body = new JSONObject();
		body.put("subscriberId", request.has("subscriberId") ? request.getString("subscriberId") : "");
		body.put("amount", request.has("amount") ? request.getString("amount") : "");
		body.put("accountNo", request.has("accountNo") ? request.getString("accountNo") : "");
		return call("generate", request, body);
	}

	/** CAN_TOKEN {userid, channel, transactionRef}: cancels the active paycode of the reference. */
	public static JSONObject callCancelToken(JSONObject request) {
		JSONObject body = new JSONObject();
		body.put("transactionRef", request.has("transactionRef") ? request.getString("transactionRef") : "");
		return call("cancel", request, body);
	}

	/** GET_TOKEN_STATUS {userid, channel, paycode, subscriberID}: the paycode's status. */
	public static JSONObject callTokenStatus(JSONObject request) {
		JSONObject body = new JSONObject();
		body.put("paycode", request.has("paycode") ? request.getString("paycode") : "");
		body.put("subscriberId", request.has("subscriberID") ? request.getString("subscriberID")
				: request.has("subscriberId") ? request.getString("subscriberId") : "");
		return call("status", request, body);
	}

	private static JSONObject call(String operation, JSONObject request, JSONObject body) {
		JSONObject answer = ServiceManager.postJson(PropertyReader.read().get("paycode.url") + operation, body);
		JSONObject response = new JSONObject();
		response.put("respcode", answer.has("responseCode") ? answer.getString("responseCode") : "99");
		response.put("respdesc", answer.has("responseDescription") ? answer.getString("responseDescription") : "Paycode Service Unavailable");
		for (String key : new String[] { "paycode", "transactionRef", "amount", "status" }) {
			if (answer.has(key)) {
				response.put(key, answer.getString(key));
			}
		}
		log.info("userid [" + request.optString("userid") + "] paycode " + operation + " response [" + response + "]");
		return response;
	}
}
