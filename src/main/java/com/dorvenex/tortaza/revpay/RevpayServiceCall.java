package com.dorvenex.tortaza.revpay;

import org.json.JSONObject;

/**
 * Revpay and agency code lists, and wallet token status and cancellation.
 */
public class RevpayServiceCall {

	public static JSONObject process(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
