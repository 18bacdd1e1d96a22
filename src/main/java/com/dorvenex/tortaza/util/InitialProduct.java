package com.dorvenex.tortaza.util;

import org.json.JSONObject;

/**
 * Rules for customers on the initial product.
 */
public class InitialProduct {

	public static boolean isInitialProduct(String userid, String channel) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject recharge4InitialProduct(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
