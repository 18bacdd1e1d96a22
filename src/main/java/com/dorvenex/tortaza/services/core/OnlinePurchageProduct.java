package com.dorvenex.tortaza.services.core;

import org.json.JSONObject;

/**
 * Online product purchase.
 */
public class OnlinePurchageProduct {

	public static JSONObject purchageOnline(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
