package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Transfers within the bank.
 */
public class FundTransOwnServiceManager {

	public static JSONObject fundTransferServiceCall(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
