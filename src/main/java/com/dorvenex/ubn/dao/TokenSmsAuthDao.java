package com.dorvenex.ubn.dao;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * SMS OTPs that authorise transactions. The user is "userid", or "username" when there is no
 * "userid"; the OTP a transaction carries is in "authvalue".
 */
public class TokenSmsAuthDao {

	private static Logger logger = Logger.getLogger(TokenSmsAuthDao.class);

	/** TRANS_TYPE of transaction OTPs in OTP_DATA_TABL. */
	public static final String TRANS_OTP = "TRANS";

	static String user(JSONObject request) {
		return request.has("userid") ? request.getString("userid")
				: request.has("username") ? request.getString("username") : "";
	}

	/** IS_TOK_AUTH_REQ: {userid, channel, amount} gives istokenauthreq Y or N. */
	public static JSONObject isTokenAuthRequired(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		if (!request.has("userid") || !request.has("channel") || !request.has("amount")) {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "userid, channel and amount are required");
			return responseJson;
		}
		responseJson.put("respcode", "00");
		responseJson.put("respdesc", "SUCCESS");
		responseJson.put("istokenauthreq", CumulativeDao.isTokenAuthRequired(request));
		return responseJson;
	}

	/** OTP_GEN_TRANS: sends a new transaction OTP by SMS to the user's registered mobile. */
	public static JSONObject otpgenForTransactions(JSONObject request) {
		return sendOtp(user(request), request.has("channel") ? request.getString("channel") : "", TRANS_OTP, CommonDao.TOKENSMSAUTH);
	}

	/**
	 * Stores a new OTP of transType for the user and texts it with the CommonDao message smsType:
	 * CommonDao's answer (00, or 02 when the SMS failed), 01 for an unknown user.
	 */
	static JSONObject sendOtp(String userid, String channel, String transType, String smsType) {
		JSONObject responseJson = new JSONObject();
		String otp = FundTransferDao.createRandomNumber(6L);
		if (!MobileBankingDao.insertOtp(userid, "", otp, channel, transType)) {
			responseJson.put("respcode", "03");
			responseJson.put("respdesc", "Service Error");
			return responseJson;
		}
		JSONObject smsResp = CommonDao.sendSms(userid, smsType, new JSONObject().put("otp", otp), channel);
		logger.info("userid [" + userid + "] " + transType + " smsResp [" + smsResp + "]");
		if (!smsResp.has("respcode")) {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid User");
			return responseJson;
		}
		return smsResp;
	}

	/** Checks the transaction OTP in "authvalue": 00, 01 expired, 02 used, 03 invalid. */
	public static JSONObject otpValidation(JSONObject request) {
		String otp = request.has("authvalue") ? request.getString("authvalue") : "";
		return MobileBankingDao.validateOtp(otp, "USER_ID", user(request), TRANS_OTP);
	}
}
