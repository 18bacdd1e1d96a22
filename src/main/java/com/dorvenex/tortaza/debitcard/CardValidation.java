package com.dorvenex.tortaza.debitcard;

import java.util.function.Function;

import org.json.JSONObject;

/**
 * Debit-card validation (PAN, expiry, CVV2, PIN).
 */
public class CardValidation {

	public static JSONObject doCall(JSONObject request, Function<JSONObject, JSONObject> validator) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject apply(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
