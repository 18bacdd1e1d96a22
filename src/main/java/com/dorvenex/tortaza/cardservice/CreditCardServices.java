/*
 * Each of the three public card actions builds its own host body and hands it to one shared
 * routine. That routine resolves the user's customer id, posts the JSON to the card host and
 * copies back respcode and respdesc. It then writes an activity record that holds only the last
 * four digits of the pan.
 */
package com.dorvenex.tortaza.cardservice;

import com.dorvenex.tortaza.debitcard.forgetpin.service.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.ubn.dao.CreditServiceDao;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Credit-card status, PIN and PIN-tries changes, sent as JSON to the credit card management host
 * (setting service.creditcard.url) for the user's customer id; every call is recorded by
 * CreditServiceDao.creditCardActivity.
 */
public class CreditCardServices {
	static Logger log = Logger.getLogger(CreditCardServices.class);

	public JSONObject changeCreditCardStatus(JSONObject request) {
		String status = request.getString("status");
		String reason = request.has("reason") ? request.getString("reason") : "";
		// A missing reason becomes an empty string, which is both sent to the host and recorded.
		return callCardHost(request, "CHANGESTATUS", new JSONObject().put("status", status).put("reason", reason), reason, status, "");
	}

	public JSONObject changePin(JSONObject request) {
		// The activity record gets the mask "****" in place of the PIN; the real newpin goes only
		// into the host body.
		return callCardHost(request, "CHANGEPIN", new JSONObject().put("newpin", request.getString("newpin")), "", "", "****");
	}

	public JSONObject resetCreditCardBadPinTries(JSONObject request) {
		return callCardHost(request, "RESETPINTRIES", new JSONObject(), "", "", "");
	}

	private JSONObject callCardHost(JSONObject request, String action, JSONObject hostreq, String reason, String statusCode, String crPin) {
		JSONObject response = new JSONObject();
		String resp = "";
		try {
			// Code 99 stays the answer whenever a step throws before a later put replaces it.
			response.put("respcode", "99");
			response.put("respdesc", "Check with Server");
			String userid = request.getString("userid");
			String channel = request.getString("channel");
			String pan = request.getString("pan");
			String custid = ForgetPinDebitCardValDao.getCustomerId(userid);
			// A "-" from the lookup marks an unknown user. In that case no host call is made, but
			// the attempt is still recorded with an empty host reply.
			if ("-".equals(custid)) {
				response.put("respcode", "04");
				response.put("respdesc", "Customerid does not exists");
			} else {
				resp = post(hostreq.put("action", action).put("customerid", custid).put("pan", pan).toString());
				JSONObject hostresp = new JSONObject(resp);
				response.put("respcode", hostresp.getString("respcode"));
				response.put("respdesc", hostresp.getString("respdesc"));
			}
			log.info("userid|" + userid + "|action|" + action + "|response|" + response);
			// For the pan "5399123456787890" this keeps "7890"; a pan of four characters or fewer
			// is recorded whole.
			String lastFour = pan.length() > 4 ? pan.substring(pan.length() - 4) : pan;
			CreditServiceDao.creditCardActivity(userid, channel, lastFour, response.getString("respcode"),
					response.getString("respdesc"), action, "-", resp, reason, statusCode, crPin);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}

	private static String post(String body) throws Exception {
		// The URL is read from the properties on every call. The body goes out as UTF-8, and the
		// whole reply is read back as one string.
		HttpURLConnection conn = (HttpURLConnection) new URL(PropertyReader.read().get("service.creditcard.url")).openConnection();
		conn.setRequestMethod("POST");
		conn.setDoOutput(true);
		conn.setRequestProperty("Content-Type", "application/json");
		try (OutputStream out = conn.getOutputStream()) {
			out.write(body.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = conn.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
