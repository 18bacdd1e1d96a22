package com.dorvenex.uniobank.service.core.call;

import org.json.JSONObject;

/**
 * Reversal of NairaBet payment postings.
 */
public class NairabetReversalTransServiceManager {

	public static JSONObject nairabetMerPaymentReversal(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
