package com.dorvenex.tortaza.pinretrieval.client.service;

import org.json.JSONObject;

/**
 * Debit-card PIN retrieval.
 */
public class RetrivePinService {

	public static JSONObject pinRetrive(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
