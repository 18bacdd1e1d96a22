package com.dorvenex.uniobank.service.rest;

import org.json.JSONObject;

/**
 * Bank-gateway request bodies built from channel requests.
 */
public class RequestJsonHelper {

	public static JSONObject buildFundTransJson(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject buildFundTransOtherJson(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject condDebitFeeTransJson(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
