package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Wallet-core registration of customers.
 */
public class CustWalletRegistaration {

	public static JSONObject custregWalletcoreReg(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject internetWalletcoreReg(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
