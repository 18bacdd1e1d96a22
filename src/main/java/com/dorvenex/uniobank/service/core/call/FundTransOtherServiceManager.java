package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Transfers to other banks.
 */
public class FundTransOtherServiceManager {

	public static JSONObject fundTransferServiceCall(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
