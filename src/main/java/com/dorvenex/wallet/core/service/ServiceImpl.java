package com.dorvenex.wallet.core.service;

import org.json.JSONObject;

/**
 * Wallet-core balance and statement.
 */
public class ServiceImpl {

	public JSONObject walletBalance(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject walletMiniStatement(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
