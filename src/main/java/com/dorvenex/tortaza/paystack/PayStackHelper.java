package com.dorvenex.tortaza.paystack;

import org.json.JSONObject;

/**
 * Paystack transaction initialisation and verification.
 */
public class PayStackHelper {

	public static JSONObject initializeTransNew(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject initializeTrans(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject paystacktransverify(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject paystacktransverifysendotp(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
