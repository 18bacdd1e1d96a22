package com.dorvenex.uniobank.service.rest;

import org.json.JSONObject;

/**
 * OAuth token and enquiries of the REST bank gateway.
 */
public class BankServiceEnquiry {

	public static JSONObject oAuth() {
		throw new UnsupportedOperationException("not written yet");
	}
}
