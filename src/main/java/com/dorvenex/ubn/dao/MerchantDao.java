package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Merchant payments and bookings.
 */
public class MerchantDao {

	public static JSONObject processonholdpayment(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject fetchMerchants(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject fetchBookingStatus(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
