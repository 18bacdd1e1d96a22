package com.dorvenex.union.interswitch;

import org.json.JSONObject;

/**
 * Interswitch paycode (cardless withdrawal) tokens.
 */
public class CardlessServiceCaller {

	public static JSONObject callgenarateToken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject callCancelToken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject callTokenStatus(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
