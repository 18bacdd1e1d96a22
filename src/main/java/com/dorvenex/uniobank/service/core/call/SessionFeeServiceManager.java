package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Conditional session-fee debits.
 */
public class SessionFeeServiceManager {

	public static JSONObject sessionFeeCall(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
