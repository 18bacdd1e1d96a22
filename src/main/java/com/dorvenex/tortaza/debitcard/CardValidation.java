package com.dorvenex.tortaza.debitcard;

import com.dorvenex.tortaza.debitcard.forgetpin.service.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.services.core.ServiceManager;

import java.util.function.Function;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Debit-card validation: the card (full "pan", "expiryDate" YYMM) must be one of the user's cards
 * at the card management service (the user found by user id, or on USSD by mobile number); then
 * FEPConsume.getCustomerId raises the user's product (limit increase). The card service offers
 * no CVV2 or card PIN check, so "cvv2" and "pin" are only required to be present.
 */
public class CardValidation {
	static Logger log = Logger.getLogger(CardValidation.class);

	private static final String[] REQUIRED = { "pan", "expiryDate", "cvv2", "pin", "userid", "channel" };

	public static JSONObject doCall(JSONObject request, Function<JSONObject, JSONObject> validator) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "99");
			response.put("respdesc", "Check with Server");
			for (String key : REQUIRED) {
				if (!request.has(key) || request.getString(key).trim().isEmpty()) {
					response.put("respcode", "01");
					response.put("respdesc", "Invalid request: " + key + " is missing");
					return response;
				}
			}
			response = validator.apply(request);
			log.info("userid|" + request.getString("userid") + "|flowid|" + request.optString("flowid") + "|response|" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	public JSONObject apply(JSONObject request) {
		String pan = request.getString("pan");
		// on USSD the userid is the customer's mobile number
		String custid = "USSD".equals(request.getString("channel"))
				? new ServiceManager().mobileCustomerDetails(new JSONObject().put("mobileno", request.getString("userid"))).optString("custid", "-")
				: ForgetPinDebitCardValDao.getCustomerId(request.getString("userid"));
		if ("-".equals(custid)) {
			return new JSONObject().put("respcode", "04").put("respdesc", "Customerid does not exists");
		}
		JSONObject cards = FEPConsume.getCardsInfo(new JSONObject().put("custids", custid));
		for (Object entry : cards.optJSONArray("pandet", new JSONArray())) {
			JSONObject card = (JSONObject) entry;
			if (pan.equals(card.getString("pan")) && request.getString("expiryDate").equals(card.getString("expiry-date"))) {
				return FEPConsume.getCustomerId(request);
			}
		}
		return new JSONObject().put("respcode", "01").put("respdesc", "Card Validation Fail");
	}
}
