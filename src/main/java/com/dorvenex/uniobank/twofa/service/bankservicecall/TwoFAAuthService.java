/*
 * Routes a second-factor check by authtype: SMS goes to TokenSmsAuthDao's OTP validation and TOKEN
 * to ServiceManager's token authentication. Either answer is logged and returned as it comes.
 */
package com.dorvenex.uniobank.twofa.service.bankservicecall;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.ubn.dao.TokenSmsAuthDao;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Second-factor authentication: "authtype" SMS checks the transaction OTP, TOKEN the token, each
 * given in "authvalue" for "userid" (or "username").
 */
public class TwoFAAuthService {

	private static Logger logger = Logger.getLogger(TwoFAAuthService.class);

	public static JSONObject twofa(JSONObject request) {
		// A missing or unknown authtype, matched case-sensitively, calls neither checker and
		// answers 01 Invalid Auth Type.
		String authType = request.has("authtype") ? request.getString("authtype") : "";
		JSONObject responseJson;
		if ("SMS".equals(authType)) {
			responseJson = TokenSmsAuthDao.otpValidation(request);
		} else if ("TOKEN".equals(authType)) {
			responseJson = new ServiceManager().tokenAuthentication(request);
		} else {
			responseJson = new JSONObject();
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Auth Type");
		}
		logger.info("authtype [" + authType + "] response [" + responseJson + "]");
		return responseJson;
	}
}
