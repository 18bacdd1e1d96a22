package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Transaction and account reports.
 */
public class ReportsDao {

	public static JSONObject fetchTransInfo(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject fetchAccountInfoCount(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
