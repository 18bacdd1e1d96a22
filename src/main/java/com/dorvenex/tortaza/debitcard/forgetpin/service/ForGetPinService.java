/*
 * Both reset paths follow the same order: prove the user, then call resetPin, then record the
 * attempt under its method name. resetPin writes the new PIN through the DAO and maps the DAO's
 * boolean to 00 or 01. The card path checks the last four digits against the cards of the user's
 * customer id. The token path relies on ServiceManager.tokenAuthentication.
 */
package com.dorvenex.tortaza.debitcard.forgetpin.service;

import com.dorvenex.tortaza.dbcardvalidation.commonserv.DbCardValForServices;
import com.dorvenex.tortaza.services.core.ServiceManager;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Forgotten-PIN resets: the new PIN ("newpin") is set once the user proves the debit card (last
 * four digits in "pan", among the cards of the user's customer id) or a token; each attempt is
 * recorded in FORGET_PIN_TBL.
 */
public class ForGetPinService {
	static Logger log = Logger.getLogger(ForGetPinService.class);

	public static JSONObject forgetPinWithDbCard(JSONObject request) {
		JSONObject respjson = new JSONObject();
		try {
			// Because the answer starts as the card-fail answer, a card that does not match needs
			// no extra branch.
			respjson.put("respcode", "01");
			respjson.put("respdesc", "Card Validation Fail");
			String userid = request.getString("userid");
			String lastFour = request.getString("pan");
			String custid = ForgetPinDebitCardValDao.getCustomerId(userid);
			if ("-".equals(custid)) {
				respjson.put("respcode", "04");
				respjson.put("respdesc", "Customerid does not exists");
			} else {
				JSONObject cards = ForgetPinFEPConsume.getCardsInfo(new JSONObject().put("custids", custid));
				if ("00".equals(DbCardValForServices.validateDbCardExpDate(cards, lastFour).getString("status"))) {
					respjson = resetPin(request);
				}
			}
			// The attempt is recorded on every outcome that reaches this line, including an
			// unknown customer.
			ForgetPinDebitCardValDao.forgetPinData(userid, request.getString("channel"), respjson.getString("respcode"),
					respjson.getString("respdesc"), "DEBITCARD", lastFour);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respjson;
	}

	public static JSONObject forgetPinWithToken(JSONObject request) {
		JSONObject respjson = new JSONObject();
		try {
			respjson.put("respcode", "99");
			respjson.put("respdesc", "Check with Server");
			String userid = request.getString("userid");
			JSONObject tokenresp = new ServiceManager().tokenAuthentication(request);
			log.info("userid|" + userid + "|token response|" + tokenresp);
			// A failed token check is returned exactly as the token service gave it.
			respjson = "00".equals(tokenresp.getString("respcode")) ? resetPin(request) : tokenresp;
			// Because optString is used, a token answer without respdesc records an empty
			// description instead of throwing.
			ForgetPinDebitCardValDao.forgetPinData(userid, request.getString("channel"), respjson.getString("respcode"),
					respjson.optString("respdesc"), "TOKEN", "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respjson;
	}

	private static JSONObject resetPin(JSONObject request) {
		JSONObject respjson = new JSONObject();
		if (ForgetPinDebitCardValDao.updatePin(request)) {
			respjson.put("respcode", "00");
			respjson.put("respdesc", "Your PIN has been changed successfully");
		} else {
			respjson.put("respcode", "01");
			respjson.put("respdesc", "PIN change failed");
		}
		return respjson;
	}
}
