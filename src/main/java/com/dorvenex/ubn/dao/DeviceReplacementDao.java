package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * OTPs for moving a customer to a new device.
 */
public class DeviceReplacementDao {

	/** TRANS_TYPE of device-replacement OTPs in OTP_DATA_TABL. */
	public static final String DEV_REP_OTP = "DEV_REP";

	/** DEV_REP_OTPGEN: texts a device-change OTP to the registered mobile of "userid". */
	public static JSONObject otpgenForDeviceReplacement(JSONObject request) {
		return TokenSmsAuthDao.sendOtp(request.has("userid") ? request.getString("userid") : "",
				request.has("channel") ? request.getString("channel") : "", DEV_REP_OTP, CommonDao.DEV_REP_REQ);
	}

	/**
	 * DEV_REP_OTP_VAL: checks "otp" for "userid" (00, 01 expired, 02 used, 03 invalid); on 00 the
	 * customer is told by SMS that the account was signed in from another device.
	 */
	public static JSONObject otpValidation(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid") : "";
		String otp = request.has("otp") ? request.getString("otp") : "";
		JSONObject responseJson = MobileBankingDao.validateOtp(otp, "USER_ID", userid, DEV_REP_OTP);
		if ("00".equals(responseJson.getString("respcode"))) {
			CommonDao.sendSms(userid, CommonDao.DEV_REP, request, request.has("channel") ? request.getString("channel") : "");
		}
		return responseJson;
	}
}
