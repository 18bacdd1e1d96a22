package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Service requests (cheque book, cards, drafts, investments), inbox, invitations, ATM list and the audit trail.
 */
public class OtherservicesDAO {

	public static JSONObject insertcheqeBookRequest(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject insertCardRequest(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject inviteFriend(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject inbox(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject sendSmsForDsaAndCust(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject insertMakeinvestment(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject extrnalAgentLogin(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject atmList(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject stopchequeRequest(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject stopdraftRequest(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject loanReypayment(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject inserttransResult(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject auditTrailInsert(JSONObject json) {
		throw new UnsupportedOperationException("not written yet");
	}
}
