package com.dorvenex.uniobank.service.core.call;

import com.dorvenex.tortaza.services.utils.PropertyReader;
import com.dorvenex.uniobank.service.rest.BankServiceTransfer;

import java.math.BigDecimal;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Posting of NairaBet payments: the customer's account (custactno) pays the amount to NairaBet's
 * account (benactno) and the fee to the bank's fee-income account, in one multiple posting of the
 * bank gateway (both legs or none).
 */
public class NairaBetTransServiceManager {

	private static Logger log = Logger.getLogger(NairaBetTransServiceManager.class);
	private static final String FEE_INCOME_ACCOUNT = PropertyReader.read().get("bankservice.feeincome.account");

	/** Posts the payment under its cevarefrencecode; {respcode, respdesc, BatchId}. */
	public static JSONObject nairabtMerchantPayment(JSONObject request) {
		return post(request, request.getString("cevarefrencecode"), false);
	}

	/** The payment's posting under reference, or with reversal its legs turned round. */
	static JSONObject post(JSONObject request, String reference, boolean reversal) {
		String customer = request.getString("custactno");
		JSONArray postings = new JSONArray();
		postings.put(leg(customer, request.getString("benactno"), new BigDecimal(request.getString("amount")), reversal, "NAIRABET " + request.optString("custname")));
		BigDecimal fee = new BigDecimal(request.optString("fee", "0"));
		if (fee.signum() > 0) {
			postings.put(leg(customer, FEE_INCOME_ACCOUNT, fee, reversal, "NAIRABET FEE"));
		}
		JSONObject bankResp = BankServiceTransfer.fundTransferMultiple(new JSONObject().put("paymentReference", reference).put("postings", postings));
		log.info("reference [" + reference + "] reversal [" + reversal + "] bank response [" + bankResp + "]");
		JSONObject response = new JSONObject();
		response.put("respcode", bankResp.optString("respcode", "01"));
		response.put("respdesc", bankResp.optString("respdesc"));
		response.put("BatchId", bankResp.optString("batchId"));
		return response;
	}

	private static JSONObject leg(String from, String to, BigDecimal amount, boolean reversal, String narration) {
		JSONObject leg = new JSONObject();
		leg.put("debitAccountNumber", reversal ? to : from);
		leg.put("creditAccountNumber", reversal ? from : to);
		leg.put("amount", amount.toPlainString());
		leg.put("narration", reversal ? "REVERSAL " + narration : narration);
		return leg;
	}
}
