/*
 * Handles payment of merchant bookings and the merchant list, using OtherservicesDAO for queries,
 * transfers and request logging. A payment must pass three checks in turn: the merchant is active,
 * the amount and reference are valid, and the booking's latest attempt is not PAID. Only then is
 * money moved. Each attempt is saved through saveRequest under type PRS_ONHOLD_PMT, the same type
 * fetchBookingStatus queries, so a completed payment blocks a second one for the same reference.
 */
package com.dorvenex.ubn.dao;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Merchant payments and bookings.
 */
public class MerchantDao {

	/**
	 * Pays a booking held at a merchant (cevarefrencecode) from the customer's account to the
	 * merchant's account; the payment is kept under the booking reference.
	 */
	public static JSONObject processonholdpayment(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			// 01 serves all three rejection branches, which only add a respdesc.
			responseJson.put("respcode", "01");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String account = request.has("account") ? request.getString("account") : "";
			String amount = request.has("amount") ? request.getString("amount") : "";
			String refcode = request.has("cevarefrencecode") ? request.getString("cevarefrencecode") : "";
			String merchantid = request.has("merchantid") ? request.getString("merchantid") : "";
			JSONObject merchant = OtherservicesDAO.listRows("merchant", "SELECT ACCOUNT_NO accountno, MERCHANT_NAME merchantname FROM MERCHANT_TBL WHERE MERCHANT_ID=? AND STATUS='A'", merchantid);
			// fetchBookingStatus reads the same cevarefrencecode key from this request.
			JSONObject booking = fetchBookingStatus(request);
			if (!"00".equals(merchant.getString("respcode"))) {
				responseJson.put("respdesc", "Invalid Merchant");
			} else if (!OtherservicesDAO.isAmount(amount) || refcode.isEmpty()) {
				responseJson.put("respdesc", "Invalid Amount or Reference");
			} else if ("00".equals(booking.getString("respcode")) && "PAID".equals(booking.getString("status"))) {
				responseJson.put("respdesc", "Booking Already Paid");
			} else {
				merchant = merchant.getJSONArray("merchant").getJSONObject(0);
				// The transfer's own response replaces responseJson, so the 01 default is gone and
				// respcode and respdesc come from the transfer.
				responseJson = OtherservicesDAO.transfer(request, userid, account, merchant.getString("accountno"), amount,
						"MERCHANT PAYMENT " + refcode + " " + merchant.getString("merchantname"));
				String respcode = responseJson.getString("respcode");
				responseJson.put("cevarefrencecode", refcode);
				// The attempt is stored as PAID only on respcode 00 and as FAILED otherwise; the
				// transfer's paymentReference is kept when present, or an empty string when not.
				OtherservicesDAO.saveRequest(userid, "PRS_ONHOLD_PMT", channel, account, amount, merchantid, refcode,
						responseJson.has("paymentReference") ? responseJson.getString("paymentReference") : "",
						"00".equals(respcode) ? "PAID" : "FAILED", respcode, responseJson.getString("respdesc"));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject fetchMerchants(JSONObject request) {
		String category = request.has("category") ? request.getString("category") : "";
		// The category is bound twice, so a null category lists every active merchant; otherwise
		// the match ignores case.
		return OtherservicesDAO.listRows("merchants", "SELECT MERCHANT_ID merchantid, MERCHANT_NAME merchantname, CATEGORY category, LOCATION location FROM MERCHANT_TBL WHERE STATUS='A' AND (? IS NULL OR upper(CATEGORY)=upper(?)) ORDER BY MERCHANT_ID", category, category);
	}

	/** Latest payment state of a booking reference: PAID or FAILED, with amount, merchant and date. */
	public static JSONObject fetchBookingStatus(JSONObject request) {
		String refcode = request.has("cevarefrencecode") ? request.getString("cevarefrencecode") : "";
		// SNO descending puts the most recent attempt for the reference at row 0.
		JSONObject responseJson = OtherservicesDAO.listRows("booking", "SELECT STATUS status, AMOUNT amount, BEN_NAME merchantid, DETAILS paymentreference, RESP_DESC message, TO_CHAR(TRANS_DATE,'DD-MM-YYYY HH24:MI:SS') transdate FROM SERVICE_REQUEST_TBL WHERE REQ_TYPE='PRS_ONHOLD_PMT' AND REF_NO=? ORDER BY SNO DESC", refcode);
		// Without a "booking" array the listRows response is returned unchanged, so callers check
		// respcode before reading status.
		if (responseJson.has("booking")) {
			JSONArray rows = responseJson.getJSONArray("booking");
			JSONObject latest = rows.getJSONObject(0);
			// The latest row's fields are lifted to the top level and the array is dropped, e.g.
			// {respcode:00, booking:[{status:PAID},{status:FAILED}]} becomes {respcode:00,
			// status:PAID}.
			for (String key : latest.keySet()) {
				responseJson.put(key, latest.get(key));
			}
			responseJson.remove("booking");
		}
		return responseJson;
	}
}
