package com.dorvenex.union.interswitch;

import org.json.JSONObject;

/**
 * Interswitch paycode token calls used by TestServices: the same calls as CardlessServiceCaller.
 */
public class HttpURLConnectionExample {

	public static JSONObject callgenarateTocken(JSONObject request) {
		return CardlessServiceCaller.callgenarateToken(request);
	}

	public static JSONObject callCancelTocken(JSONObject request) {
		return CardlessServiceCaller.callCancelToken(request);
	}

	public static JSONObject callgetTocken(JSONObject request) {
		return CardlessServiceCaller.callTokenStatus(request);
	}
}
