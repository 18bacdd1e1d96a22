package com.dorvenex.tortaza.nairabet;

import org.json.JSONObject;

/**
 * NairaBet payment records.
 */
public class NairaBetDao {

	public static JSONObject nairabetTransInsert(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
