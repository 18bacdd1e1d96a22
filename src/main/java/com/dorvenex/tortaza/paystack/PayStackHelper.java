/*
 * Opens, verifies and follows up Paystack card payments for account opening. initialize checks the
 * amount, adds the fee, opens the transaction at Paystack and stores it at INIT.
 * paystacktransverify then moves an INIT reference to VERIFY once Paystack reports it paid.
 * paystacktransverifysendotp adds the OTP step after that. Every outside request goes through
 * paystackCall, which reads the URL and secret key from the settings on each call.
 */
package com.dorvenex.tortaza.paystack;

import com.dorvenex.tortaza.services.utils.PropertyReader;

import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Paystack transaction initialisation and verification for card-funded account opening
 * (settings paystack.url, paystack.secretkey). The reference (cevarefno) is PAYSTACK_TBL.TXNREF.
 */
public class PayStackHelper {

	private static Logger logger = Logger.getLogger(PayStackHelper.class);

	/**
	 * Passes "" rather than null when osdet is absent, so this entry point always stores through
	 * the OSDET-aware insert.
	 */
	public static JSONObject initializeTransNew(JSONObject request) {
		return initialize(request, request.has("osdet") ? request.getString("osdet") : "");
	}

	public static JSONObject initializeTrans(JSONObject request) {
		return initialize(request, null);
	}

	/**
	 * Checks the amount against the Paystack limits, adds Paystack's fee, opens the transaction at
	 * Paystack and records it (STATUS INIT). osdet null: the row is stored without OSDET.
	 */
	private static JSONObject initialize(JSONObject request, String osdet) {
		// Starts at 99, so any exception caught below leaves the caller with 99 and the generic
		// text.
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
			String email = request.has("email") ? request.getString("email") : "";
			String amount = request.has("amount") ? request.getString("amount") : "";
			JSONObject feeDet = PayStackDao.getFeeDet(amount);
			// limitValidation answers true when the amount is outside the limits. A fee lookup
			// without totalamount is rejected the same way, with 02, before anything is sent to
			// Paystack.
			if (!feeDet.has("totalamount") || PayStackDao.limitValidation(amount)) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Amount is not within the allowed limit");
				return responseJson;
			}
			String cevarefno = "ACPAY" + System.currentTimeMillis();
			JSONObject initReq = new JSONObject();
			initReq.put("email", email);
			// Paystack takes kobo. The total with fee, in naira, is shifted two places and any
			// remainder is dropped: "1015.50" becomes 101550.
			initReq.put("amount", new BigDecimal(feeDet.getString("totalamount")).movePointRight(2).toBigInteger().toString());
			initReq.put("reference", cevarefno);
			JSONObject initResp = paystackCall("POST", "/transaction/initialize", initReq);
			logger.info("cevarefno|" + cevarefno + "|initialize response|" + initResp);
			boolean ok = initResp.optBoolean("status");
			// The row is written whatever Paystack answered, with 00 or 01 taken from its status
			// flag. The details a client needs to continue are added to the reply only when ok is
			// true.
			String respcode = ok ? "00" : "01";
			String respdesc = initResp.optString("message", "Paystack not reachable");
			JSONObject data = initResp.optJSONObject("data") == null ? new JSONObject() : initResp.getJSONObject("data");
			String accessCode = data.optString("access_code");
			if (osdet == null) {
				PayStackDao.initializetransactionInsert(cevarefno, email, amount, initReq.toString(), initResp.toString(), respcode, respdesc,
						accessCode, feeDet.getString("fee"), feeDet.getString("totalamount"));
			} else {
				PayStackDao.initializetransactionInsertnew(cevarefno, email, amount, initReq.toString(), initResp.toString(), respcode, respdesc,
						accessCode, feeDet.getString("fee"), feeDet.getString("totalamount"), osdet);
			}
			responseJson.put("respcode", respcode);
			responseJson.put("respdesc", respdesc);
			if (ok) {
				responseJson.put("cevarefno", cevarefno);
				responseJson.put("access_code", accessCode);
				responseJson.put("authorization_url", data.optString("authorization_url"));
				responseJson.put("amount", amount);
				responseJson.put("fee", feeDet.getString("fee"));
				responseJson.put("totalamount", feeDet.getString("totalamount"));
			}
		} catch (Exception e) {
			logger.error("initialize failed", e);
		}
		return responseJson;
	}

	/**
	 * Asks Paystack whether the transaction cevarefno (still at INIT) was paid; a paid one is
	 * recorded (STATUS VERIFY) with its authorization code.
	 */
	public static JSONObject paystacktransverify(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "99");
			responseJson.put("respdesc", "Something Went wrong");
			String cevarefno = request.has("cevarefno") ? request.getString("cevarefno") : "";
			String status = PayStackDao.getTxnData(cevarefno).optString("status");
			// optString gives "" when no row exists. An empty status answers 03; any other status
			// that is not INIT answers 04.
			if (!"INIT".equals(status)) {
				responseJson.put("respcode", "".equals(status) ? "03" : "04");
				responseJson.put("respdesc", "".equals(status) ? "Unknown transaction reference" : "Transaction already verified");
				return responseJson;
			}
			JSONObject verifyResp = paystackCall("GET", "/transaction/verify/" + cevarefno, null);
			logger.info("cevarefno|" + cevarefno + "|verify response|" + verifyResp);
			JSONObject data = verifyResp.optJSONObject("data");
			// Paid only when the call succeeded and the transaction's own status is "success". A
			// missing data object falls through to the else branch.
			if (verifyResp.optBoolean("status") && data != null && "success".equals(data.optString("status"))) {
				String authCode = data.has("authorization") ? data.getJSONObject("authorization").optString("authorization_code") : "";
				JSONObject dbResp = PayStackDao.paystacktransverifyUpdate(cevarefno, "/transaction/verify/" + cevarefno, verifyResp.toString(), "00",
						verifyResp.optString("message"), authCode);
				// If the database update does not answer 00, respcode stays 99 even though
				// Paystack reported the payment.
				if ("00".equals(dbResp.optString("respcode"))) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "SUCCESS");
					responseJson.put("cevarefno", cevarefno);
					// The kobo amount goes back to naira: 101550 becomes "1015.50".
					responseJson.put("amount", new BigDecimal(data.get("amount").toString()).movePointLeft(2).toPlainString());
				}
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", data != null ? "Payment not successful: " + data.optString("gateway_response")
						: verifyResp.optString("message", "Paystack not reachable"));
			}
		} catch (Exception e) {
			logger.error("paystacktransverify failed", e);
		}
		return responseJson;
	}

	/**
	 * Verifies the transaction as paystacktransverify does; once it is paid, sends the account
	 * opening OTP to the customer's mobileno.
	 */
	public static JSONObject paystacktransverifysendotp(JSONObject request) {
		JSONObject responseJson = paystacktransverify(request);
		// The OTP goes out only after a 00 verification. When the OTP answer lacks codes, they
		// default to 11 and 02.
		if ("00".equals(responseJson.optString("respcode"))) {
			JSONObject otpResp = PayStackDao.otpgenForwalletAct(request);
			responseJson.put("otprespcode", otpResp.optString("respcode", "11"));
			responseJson.put("smsrespcode", otpResp.optString("smsrespcode", "02"));
		}
		return responseJson;
	}

	/**
	 * One call to the Paystack API: path under paystack.url, the secret key as bearer token, body
	 * sent as JSON when not null. Paystack's JSON answer, or an empty object when the call fails.
	 */
	public static JSONObject paystackCall(String method, String path, JSONObject body) {
		JSONObject answer = new JSONObject();
		try {
			Map<String, String> settings = PropertyReader.read();
			HttpURLConnection con = (HttpURLConnection) new URL(settings.get("paystack.url") + path).openConnection();
			con.setRequestMethod(method);
			con.setRequestProperty("Authorization", "Bearer " + settings.get("paystack.secretkey"));
			if (body != null) {
				con.setDoOutput(true);
				con.setRequestProperty("Content-Type", "application/json");
				try (OutputStream out = con.getOutputStream()) {
					out.write(body.toString().getBytes(StandardCharsets.UTF_8));
				}
			}
			// Status codes from 400 up are read from the error stream, so Paystack's JSON error
			// body is still parsed and returned. Any failure leaves the empty object, whose
			// optBoolean("status") reads as false.
			try (InputStream in = con.getResponseCode() < 400 ? con.getInputStream() : con.getErrorStream()) {
				answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
			}
		} catch (Exception e) {
			logger.error("Paystack call [" + method + " " + path + "] failed", e);
		}
		return answer;
	}
}
