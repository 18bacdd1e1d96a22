package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Bill payments.
 */
public class PayBillServiceManager {

	public static JSONObject paybillServiceCall(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
