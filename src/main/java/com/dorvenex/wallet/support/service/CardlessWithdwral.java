package com.dorvenex.wallet.support.service;

import org.json.JSONObject;

/**
 * Wallet cardless-withdrawal tokens.
 */
public class CardlessWithdwral {

	public static JSONObject getToken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
