package com.dorvenex.wallet.core.service;

import org.json.JSONObject;

/**
 * Wallet-core postings.
 */
public class ServiceWrapper {

	public JSONObject caller(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
