package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * NIP name enquiry.
 */
public class NipEnqServiceManager {

	public static JSONObject nipEnqServiceCall(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
