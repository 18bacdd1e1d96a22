package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * OTPs for moving a customer to a new device.
 */
public class DeviceReplacementDao {

	public static JSONObject otpgenForDeviceReplacement(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject otpValidation(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
