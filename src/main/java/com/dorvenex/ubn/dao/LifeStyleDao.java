package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Lifestyle offers: online products, categories, deals and merchant codes.
 */
public class LifeStyleDao {

	public static JSONObject onlineproductlist(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject onlineCategoryList(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject onlineSubCategoryList(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject onlineOffersDealsList(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject sendMerchantCode(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
