package com.dorvenex.tortaza.cardservice;

import org.json.JSONObject;

/**
 * Credit-card status, PIN and PIN-tries changes.
 */
public class CreditCardServices {

	public JSONObject changeCreditCardStatus(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject changePin(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject resetCreditCardBadPinTries(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
