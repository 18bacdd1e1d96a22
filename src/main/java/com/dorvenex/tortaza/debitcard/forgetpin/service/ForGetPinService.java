package com.dorvenex.tortaza.debitcard.forgetpin.service;

import org.json.JSONObject;

/**
 * Forgotten-PIN resets confirmed by debit card or token.
 */
public class ForGetPinService {

	public static JSONObject forgetPinWithDbCard(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject forgetPinWithToken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
