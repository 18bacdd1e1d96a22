package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * SMS OTPs that authorise transactions.
 */
public class TokenSmsAuthDao {

	public static JSONObject isTokenAuthRequired(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject otpgenForTransactions(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject otpValidation(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
