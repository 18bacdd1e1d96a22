package com.dorvenex.ubn.dao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mobile-banking customer data: PINs, passwords, OTPs and user status.
 */
public class MobileBankingDao {

	public static JSONObject desirePassword(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject otpValidation(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject validateTxnPin(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONObject updateForgetPassword(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static String getPin(String userid) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static String getUserstatusByuserid(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static String getAccountNumber(String userid) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static void otpgenForRegistration(String accountNo, String mobileNo, String channel, String otp) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static JSONArray securityQuesList() {
		throw new UnsupportedOperationException("not written yet");
	}

	public static String userStatus(String mobileNo) {
		throw new UnsupportedOperationException("not written yet");
	}
}
