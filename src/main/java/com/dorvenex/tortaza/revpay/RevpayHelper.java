package com.dorvenex.tortaza.revpay;

import org.json.JSONObject;

/**
 * Revpay payment notifications and GUID validation.
 */
public class RevpayHelper {

	public static JSONObject revpayprocesspayment(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject revpayvalidateguid(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
