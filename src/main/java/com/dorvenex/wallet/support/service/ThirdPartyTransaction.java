package com.dorvenex.wallet.support.service;

import org.json.JSONObject;

/**
 * Wallet postings for third-party (airtime) transactions.
 */
public class ThirdPartyTransaction {

	public static JSONObject postAccountEntries(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
