package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Agent status at first login.
 */
public class FirstTimeLoginDao {

	public static JSONObject getAgentStatus(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
