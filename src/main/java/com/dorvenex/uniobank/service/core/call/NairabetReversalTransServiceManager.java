package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Reversal of NairaBet payment postings.
 */
public class NairabetReversalTransServiceManager {

	/**
	 * Gives the customer back a payment that NairaBet refused: the payment's legs turned round
	 * under "R" + cevarefrencecode; {respcode, respdesc, revpayref, BatchId}.
	 */
	public static JSONObject nairabetMerPaymentReversal(JSONObject request) {
		String revpayref = "R" + request.getString("cevarefrencecode");
		JSONObject response = NairaBetTransServiceManager.post(request, revpayref, true);
		response.put("revpayref", revpayref);
		return response;
	}
}
