package com.dorvenex.tortaza.cardservice;

import org.json.JSONObject;

/**
 * Debit-card limits, lists and activation.
 */
public class DebitCardServices {

	public JSONObject updateATMWithdrawalLimit(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updatePOSPurchaseLimit(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updateATMCardWebLimit(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updateATMWithdrawalLimitDaily(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updatePOSPurchaseLimitDaily(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject updateATMCardWebLimitDaily(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getFullDebitCardsByUsername(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject getFullDebitCardsByAccountNo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject activateDebitCard(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public JSONObject deactivateDebitCard(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
