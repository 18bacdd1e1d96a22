package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Biometric registration and login.
 */
public class BioDataDao {

	public static JSONObject bioAuth(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject insertBio(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
