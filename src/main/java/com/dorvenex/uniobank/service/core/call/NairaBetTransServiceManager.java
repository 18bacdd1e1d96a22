package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Posting of NairaBet payments.
 */
public class NairaBetTransServiceManager {

	public static JSONObject nairabtMerchantPayment(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
