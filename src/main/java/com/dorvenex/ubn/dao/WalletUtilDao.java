package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Wallet transaction checks.
 */
public class WalletUtilDao {

	public static JSONObject isTokenAuthRequired(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
