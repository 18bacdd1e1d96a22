package com.dorvenex.uniobank.twofa.service.bankservicecall;

import org.json.JSONObject;

/**
 * Second-factor authentication.
 */
public class TwoFAAuthService {

	public static JSONObject twofa(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
