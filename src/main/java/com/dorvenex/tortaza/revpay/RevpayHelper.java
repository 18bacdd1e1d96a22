/*
 * Takes Revpay revenue bills from GUID validation to payment. revpayprocesspayment validates the
 * GUID through revpayvalidateguid and matches the amount. It then debits the customer into the
 * collection account with RestTransctionService.fundTransfer and sends PAYNOTIFY through
 * RevpayServiceCall. If Revpay accepts, the receipt is sent by SMS; if not, the debit is moved
 * back. Once the customer has been debited, each outcome is written by insertPayment.
 */
package com.dorvenex.tortaza.revpay;

import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.uniobank.service.rest.RestTransctionService;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Revpay (Lagos State revenue) payment notifications and GUID validation.
 */
public class RevpayHelper {

	private static Logger log = Logger.getLogger(RevpayHelper.class);

	/**
	 * PAYNOTIFY {userid, channel, account, webguid, amountpaid, [authtype, authvalue]}: pays the
	 * amount of a valid, unpaid web GUID (amountpaid must be that amount) from the account to the Revpay collection account, notifies Revpay,
	 * records the payment (REVPAY_TRANS_TBL) and SMSes the receipt. When Revpay refuses the notice,
	 * the collection account pays the amount back.
	 */
	public static JSONObject revpayprocesspayment(JSONObject request) {
		JSONObject response = new JSONObject();
		try {
			response.put("respcode", "99");
			response.put("respdesc", "FAIL");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String account = request.has("account") ? request.getString("account") : "";
			String webguid = request.has("webguid") ? request.getString("webguid") : "";
			// The collection account is read once and used both as the credit side of the payment
			// and as the debit side of any reversal.
			String collectionAct = PropertyReader.read().get("revpay.collection.account");
			JSONObject guid = revpayvalidateguid(request);
			// A GUID that fails validation or is already paid returns Revpay's own answer
			// unchanged, before any money moves.
			if (!"00".equals(guid.getString("respcode"))) {
				return guid;
			}
			String amount = request.has("amountpaid") ? request.getString("amountpaid") : "";
			// Only unsigned decimal digits pass. compareTo ignores scale, so "5000" matches a bill
			// of "5000.00".
			if (!amount.matches("\\d+(\\.\\d+)?") || new BigDecimal(amount).compareTo(new BigDecimal(guid.getString("amount"))) != 0) {
				response.put("respcode", "03");
				response.put("respdesc", "Amount Paid Does Not Match The Bill");
				return response;
			}
			// Starts from a copy of the request, so its other keys, such as channel and the auth
			// fields, reach fundTransfer while the caller's object is left as it was.
			JSONObject payment = new JSONObject(request.toString());
			payment.put("fromAcccountNumber", account);
			payment.put("toacccountNumber", collectionAct);
			payment.put("amount", amount);
			payment.put("username", userid);
			payment.put("description", "REVPAY/" + webguid + "/" + guid.optString("revname"));
			JSONObject paymentResp = RestTransctionService.fundTransfer(payment);
			log.info("userid [" + userid + "] webguid [" + webguid + "] payment response [" + paymentResp + "]");
			// A failed debit is returned as it is and is not written to REVPAY_TRANS_TBL.
			if (!"00".equals(paymentResp.optString("respcode"))) {
				return paymentResp;
			}
			String paymentref = paymentResp.optString("paymentReference");
			JSONObject notice = new JSONObject();
			notice.put("reqtype", "PAYNOTIFY");
			notice.put("webguid", webguid);
			notice.put("amountpaid", amount);
			notice.put("paymentref", paymentref);
			JSONObject receipt = RevpayServiceCall.process(notice);
			if ("00".equals(receipt.getString("respcode"))) {
				response.put("respcode", "00");
				response.put("respdesc", "SUCCESS");
				// optString stores "" for any receipt field Revpay left out.
				for (String key : new String[] { "receiptID", "receiptCode", "receipturl" }) {
					response.put(key, receipt.optString(key));
				}
				response.put("amount", amount);
				// The SMS data is a copy of the reply, so the bill fields added for the message do
				// not appear in the answer.
				JSONObject extrainfo = new JSONObject(response.toString());
				extrainfo.put("webguid", webguid);
				extrainfo.put("amountpaid", amount);
				extrainfo.put("revname", guid.optString("revname"));
				log.info("userid [" + userid + "] sms [" + CommonDao.sendSms(userid, CommonDao.REV_PAY, extrainfo, channel) + "]");
			} else {
				// Revpay refused the notice after the customer was debited, so the same amount
				// goes from the collection account back to the account. The reply is 77 whether or
				// not this reversal succeeds; its own code is returned as reversalrespcode.
				JSONObject reversal = new JSONObject();
				reversal.put("fromAcccountNumber", collectionAct);
				reversal.put("toacccountNumber", account);
				reversal.put("amount", amount);
				reversal.put("username", userid);
				reversal.put("channel", channel);
				reversal.put("description", "REV REVPAY/" + webguid);
				JSONObject reversalResp = RestTransctionService.fundTransfer(reversal);
				response.put("respcode", "77");
				response.put("respdesc", "Service Error");
				response.put("reversalrespcode", reversalResp.optString("respcode"));
			}
			// Runs for both outcomes once a debit has succeeded, storing the final respcode and
			// any receipt fields.
			insertPayment(webguid, userid, channel, account, amount, paymentref, response);
		} catch (Exception e) {
			log.error("revpayprocesspayment failed", e);
		}
		return response;
	}

	/** VALIDATEGUID {webguid}: the Revpay bill of a web GUID (payer, amount, revenue) when it is unpaid. */
	public static JSONObject revpayvalidateguid(JSONObject request) {
		JSONObject revpayRequest = new JSONObject();
		revpayRequest.put("reqtype", "VALIDATEGUID");
		revpayRequest.put("webguid", request.has("webguid") ? request.getString("webguid") : "");
		return RevpayServiceCall.process(revpayRequest);
	}

	private static void insertPayment(String webguid, String userid, String channel, String account, String amount,
			String paymentref, JSONObject response) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("INSERT INTO REVPAY_TRANS_TBL (WEBGUID, USER_ID, CHANNEL, FROM_ACCOUNT, AMOUNT, PAYMENT_REF, RECEIPT_ID,"
					+ " RECEIPT_CODE, RECEIPT_URL, RESP_CODE, RESP_DESC, TRANS_DATE) VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, sysdate)");
			// The order matches placeholders 1 to 11; TRANS_DATE is filled by sysdate in the SQL.
			String[] values = { webguid, userid, channel, account, amount, paymentref, response.optString("receiptID"),
					response.optString("receiptCode"), response.optString("receipturl"), response.getString("respcode"),
					response.getString("respdesc") };
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			pstmt.executeUpdate();
			connection.commit();
		} catch (Exception e) {
			// A failed insert is only logged, so the payment answer already built is still
			// returned.
			log.error("webguid [" + webguid + "] payment record failed", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
