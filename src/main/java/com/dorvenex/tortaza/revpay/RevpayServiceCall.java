package com.dorvenex.tortaza.revpay;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.union.interswitch.CardlessServiceCaller;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Revpay and agency code lists, and wallet token status and cancellation. The request's reqtype
 * picks the call: REVCODELIST {agencycode}, AGENCYCODELIST, VALIDATEGUID {webguid} and PAYNOTIFY
 * {webguid, amountpaid, paymentref} go to Revpay (setting revpay.url), whose answers carry status
 * ("00" success) and message; WALLET_GET_TOKEN_STATUS and WALLET_CAN_TOKEN are the paycode calls
 * of CardlessServiceCaller.
 */
public class RevpayServiceCall {

	private static Logger log = Logger.getLogger(RevpayServiceCall.class);

	public static JSONObject process(JSONObject request) {
		JSONObject response = new JSONObject();
		String reqtype = request.has("reqtype") ? request.getString("reqtype") : "";
		switch (reqtype) {
		case "WALLET_GET_TOKEN_STATUS":
			return CardlessServiceCaller.callTokenStatus(request);
		case "WALLET_CAN_TOKEN":
			return CardlessServiceCaller.callCancelToken(request);
		case "REVCODELIST":
		case "AGENCYCODELIST":
		case "VALIDATEGUID":
		case "PAYNOTIFY":
			break;
		default:
			response.put("respcode", "88");
			response.put("respdesc", "Invalid Request Type");
			return response;
		}
		JSONObject body = new JSONObject();
		for (String key : new String[] { "agencycode", "webguid", "amountpaid", "paymentref" }) {
			if (request.has(key)) {
				body.put(key, request.getString(key));
			}
		}
		JSONObject answer = ServiceManager.postJson(PropertyReader.read().get("revpay.url") + reqtype.toLowerCase(), body);
		response.put("respcode", "99");
		response.put("respdesc", "Revpay Service Unavailable");
		if (answer.has("status")) {
			for (String key : answer.keySet()) {
				response.put(key, answer.get(key));
			}
			response.remove("status");
			response.remove("message");
			response.put("respcode", answer.getString("status"));
			response.put("respdesc", "00".equals(answer.getString("status")) ? "SUCCESS" : answer.optString("message"));
		}
		log.info("reqtype [" + reqtype + "] body [" + body + "] response [" + response + "]");
		return response;
	}
}
