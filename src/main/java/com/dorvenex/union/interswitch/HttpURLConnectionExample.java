package com.dorvenex.union.interswitch;

import org.json.JSONObject;

/**
 * Interswitch paycode token calls used by TestServices.
 */
public class HttpURLConnectionExample {

	public static JSONObject callgenarateTocken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject callCancelTocken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject callgetTocken(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
