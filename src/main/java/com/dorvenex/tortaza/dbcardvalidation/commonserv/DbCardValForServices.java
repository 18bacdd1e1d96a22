/*
 * Puts forget-userid and default-PIN requests behind a debit card check. It resolves the user,
 * looks up the customer id, fetches that customer's cards from FEPConsume, and matches the last
 * four PAN digits and, when given, the expiry date. Only a match forwards the request to
 * DCCommonService.processRequest. Once a user is known, the outcome is logged through
 * trackServiceValWithdbcard. "-" is the not-found marker for both the user and the customer id.
 */
package com.dorvenex.tortaza.dbcardvalidation.commonserv;

import com.dorvenex.tortaza.debitcard.FEPConsume;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class DbCardValForServices {

	static Logger log = Logger.getLogger(DbCardValForServices.class);

	/**
	 * Returns "05" when the user resolves to "-" and "04" when there is no customer id. Returns
	 * "01" when card validation fails or an exception occurs before a code is set; otherwise it
	 * returns whatever processRequest gives.
	 */
	public static JSONObject validateWithDebitCard(JSONObject request) {
		JSONObject respjson = new JSONObject();
		String custid = "-";
		String username = "-";
		try {
			respjson.put("respcode", "01");
			respjson.put("respdesc", "Something went wrong. Please try again later.");
			String servicetype = request.getString("servicetype");
			// For forget-userid, the user is found from "accountno" and written into the request,
			// so the rest of the flow and processRequest both see it.
			if ("FORGET_USERID_REQ".equals(servicetype)) {
				String actNo = request.getString("accountno");
				username = ForgetPinDebitCardValDao.getUseridByActNo(actNo);
				request.put("userid", username);
			} 
			// Requires "userid" (unless it was set above), "pan" with the last four digits, and
			// "channel"; a missing key throws and leaves the "01" reply.
			username = request.getString("userid");
			String lastFourDigit = request.getString("pan");
			String channel = request.getString("channel");
			JSONObject dbCardJson = null;
			log.info("username|" + username + "| custid [" + custid + "]");
			System.out.println("username|" + username + "| custid [" + custid + "]");
			if (!"-".equals(username)) {
				custid = ForgetPinDebitCardValDao.getCustomerId(username);
				if ("-".equals(custid)) {
					respjson.put("respcode", "04");
					respjson.put("respdesc", "Customerid does not exists");
				} else {
					dbCardJson = FEPConsume.getCardsInfo(new JSONObject().put("custids", custid));
					// optString with a null default means the expiry date is compared only when
					// the request carries "expiryDate".
					JSONObject valRespObj = validateDbCardExpDate(dbCardJson, lastFourDigit, request.optString("expiryDate", null));
					String status = valRespObj.getString("status");
					System.out.println("Username ::[" + username + "] status ::[" + status + "]");
					if ("00".equals(status)) {
						respjson = DCCommonService.processRequest(request);
					} else {
						respjson.put("respcode", "01");
						respjson.put("respdesc", "Card Validation Fail");
						
					}

				}
				System.out.println("Response Json :: [" + respjson + "]");
				// The tracking row takes the final code and message, so it records card failures
				// as well as service results.
				String respCode = respjson.getString("respcode");
				String respMsg = respjson.getString("respdesc");
				DCCommonService.trackServiceValWithdbcard(username,channel,respCode,respMsg,servicetype,lastFourDigit);
			} else {
				respjson.put("respcode", "05");
				respjson.put("respdesc", "User does not exists");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respjson;
	}

	/**
	 * The two-argument form passes a null expiry date, which skips the expiry comparison.
	 */
	public static JSONObject validateDbCardExpDate(JSONObject debCardListObj, String lastFourDigit) {
		return validateDbCardExpDate(debCardListObj, lastFourDigit, null);
	}

	// expiryDate (YYMM) must also match where the request gives it; the card service offers no
	// check of the security code or card PIN
	public static JSONObject validateDbCardExpDate(JSONObject debCardListObj, String lastFourDigit, String expiryDate) {

		// Returns status "00" on a match, with "fullpan" holding the whole PAN, and "02" when
		// cards exist but none match. Returns "03" when the card service respcode is not "00" and
		// "01" for an empty card list. After an exception, the status stays at whatever was set
		// last.
		JSONObject respJson = new JSONObject();

		try {
			respJson.put("status", "01");
			String respCode = debCardListObj.getString("respcode");

			if ("00".equals(respCode)) {
				JSONArray pandetArr = debCardListObj.getJSONArray("pandet");
				// Cards are scanned in order and the first match stops the loop, so a later
				// mismatch cannot overwrite "00". For example, with cards ending 4821 and 1713 and
				// lastFourDigit "1713", the first card sets "02" and the second sets "00" and
				// breaks.
				for (int i = 0; i < pandetArr.length(); i++) {
					JSONObject pandet = pandetArr.getJSONObject(i);
					String pan = pandet.getString("pan");
					String panFourDig = pan.substring(pan.length() - 4);
					// When an expiry date is supplied, it must equal the card's "expiry-date"
					// string exactly.
					if (lastFourDigit.equals(panFourDig) && (expiryDate == null || expiryDate.equals(pandet.getString("expiry-date")))) {
						respJson.put("status", "00");
						respJson.put("fullpan", pan);
						System.out.println("panFourDig ::[" + panFourDig + "] lastFourDigit ::[" + lastFourDigit
								+ "] are same");
						break;
					} else {
						respJson.put("status", "02");
						System.out.println("panFourDig ::[" + panFourDig + "] lastFourDigit ::[" + lastFourDigit
								+ "] are not same");
					}
				}

			} else {
				respJson.put("status", "03");
				System.out.println("No debit cards are aviable.Debit card validation fail.");
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		return respJson;
	}

}
