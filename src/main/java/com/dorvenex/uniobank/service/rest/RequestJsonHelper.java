/*
 * Turns channel requests into the JSON bodies that the bank gateway's single-transfer posting
 * expects. Each public builder picks the debit and credit accounts, names, amount and narration
 * from its own request keys. It then hands them to body, which adds the fixed fields, the branch,
 * the payment reference, the value date and the channel code. The other-bank builder first runs a
 * NIP name enquiry through BankServiceEnquiry and overrides the body's bank code and payment type.
 * The fee builder debits the account for amount plus fee to the configured fee-income account.
 */
package com.dorvenex.uniobank.service.rest;

import com.dorvenex.tortaza.services.utils.PropertyReader;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Bank-gateway request bodies built from channel requests.
 */
public class RequestJsonHelper {

	private static Logger log = Logger.getLogger(RequestJsonHelper.class);
	/**
	 * Read once when the class loads; every conditional fee is credited to this account.
	 */
	private static final String FEE_INCOME_ACCOUNT = PropertyReader.read().get("bankservice.feeincome.account");

	/**
	 * Own-bank transfer body from a FUND_TRANS request (fromAcccountNumber, toacccountNumber,
	 * amount, description, branchCode, reqpaymentrefno, and the names getCustomerNameByAcc adds).
	 */
	public static JSONObject buildFundTransJson(JSONObject request) {
		// A missing description falls back to a fixed narration. Names absent from the request go
		// in as empty strings, and the credit branch defaults to 000.
		String narration = request.has("description") ? request.getString("description") : "FUND TRANSFER";
		return body(request, request.getString("fromAcccountNumber"), request.optString("actname"),
				request.getString("toacccountNumber"), request.optString("toactname"),
				request.optString("toactbranchcode", "000"), request.getString("amount"), narration);
	}

	/**
	 * Other-bank (NIP) transfer from a FUND_TRNS_OTHR request: a name enquiry of the beneficiary
	 * first, then {respcode "00", bankreqJson: body}; respcode "01" when the enquiry fails.
	 */
	public static JSONObject buildFundTransOtherJson(JSONObject request) {
		JSONObject response = new JSONObject();
		response.put("respcode", "01");
		response.put("respdesc", "Beneficiary name enquiry failed");
		String destBankCode = request.getString("destBankCode");
		JSONObject enqReq = new JSONObject();
		enqReq.put("accountnumber", request.getString("BeneficiaryAccountNumber"));
		enqReq.put("destinationbankcode", destBankCode);
		JSONObject enquiry = BankServiceEnquiry.nipNameEnquiry(enqReq);
		log.info("Name enquiry [" + enquiry + "]");
		// nipNameEnquiry always sets respcode, so the key is never missing. Any code but 00
		// returns the prefilled 01 answer and builds no body.
		if (!"00".equals(enquiry.getString("respcode"))) {
			return response;
		}
		String narration = request.has("transdesc") ? request.getString("transdesc") : "FUND TRANSFER";
		String debitName = request.has("OriginatorName") ? request.getString("OriginatorName") : request.optString("actname");
		JSONObject bankreqJson = body(request, request.getString("OriginatorAccountNumber"), debitName,
				request.getString("BeneficiaryAccountNumber"), enquiry.getString("accountname"), "000",
				request.getString("amt"), narration);
		// These override body's own-bank code and its FT payment type, turning the transfer into a
		// NIP one. The name-enquiry session id and the fresh transfer session id below are
		// separate values.
		bankreqJson.put("creditAccountBankCode", destBankCode);
		bankreqJson.put("paymentTypeCode", "NIP");
		bankreqJson.put("beneficiaryBvn", enquiry.getString("bvn"));
		bankreqJson.put("beneficiaryKycLevel", enquiry.getString("kyclevel"));
		bankreqJson.put("nameEnquirySessionId", enquiry.getString("sessionid"));
		bankreqJson.put("ftSessionId", BankServiceEnquiry.nipSessionId(destBankCode));
		bankreqJson.put("transactionLocation", request.optString("TransactionLocation"));
		response.put("respcode", "00");
		response.put("respdesc", "SUCCESS");
		response.put("bankreqJson", bankreqJson);
		return response;
	}

	/**
	 * Conditional (session) fee debit from a COND_FEE request: acccountNumber is debited amount
	 * plus fee to the fee-income account.
	 */
	public static JSONObject condDebitFeeTransJson(JSONObject request) {
		// BigDecimal addition keeps exact decimals: amount 100.50 and fee 10.75 give 111.25.
		String total = new BigDecimal(request.getString("amount")).add(new BigDecimal(request.getString("fee"))).toPlainString();
		if (request.has("payref")) {
			// Writes into the caller's request so that body takes payref as the payment reference.
			request.put("reqpaymentrefno", request.getString("payref"));
		}
		return body(request, request.getString("acccountNumber"), request.optString("actname"), FEE_INCOME_ACCOUNT,
				"FEE INCOME", "000", total, "CONDITIONAL FEE " + request.optString("servicecode"));
	}

	private static JSONObject body(JSONObject request, String debitAccount, String debitName, String creditAccount,
			String creditName, String creditBranch, String amount, String narration) {
		// branchCode wins over branchcode, and 000 is used when neither is present. The same value
		// becomes both the debit branch and the initiating branch.
		String branch = request.optString("branchCode", request.optString("branchcode", "000"));
		// Without reqpaymentrefno a random number becomes the reference, so a repeated request
		// gets a new reference.
		String paymentReference = request.has("reqpaymentrefno") ? request.getString("reqpaymentrefno")
				: String.valueOf(Math.abs(new Random().nextLong()));
		JSONObject body = new JSONObject();
		body.put("amount", amount);
		body.put("creditAccountBankCode", BankService.CREDIT_BRN_UNION_CODE);
		body.put("creditAccountBranchCode", creditBranch);
		body.put("creditAccountName", creditName);
		body.put("creditAccountNumber", creditAccount);
		body.put("creditAccountType", "CASA");
		body.put("creditNarration", narration);
		body.put("currency", "NGN");
		body.put("debitAccountBranchCode", branch);
		body.put("debitAccountName", debitName);
		body.put("debitAccountNumber", debitAccount);
		body.put("debitAccountType", "CASA");
		body.put("debitInstrumentNumber", "");
		body.put("debitNarration", narration);
		body.put("feeEntryMode", "SPLIT_FEE_VAT");
		body.put("initBranchCode", branch);
		body.put("paymentReference", paymentReference);
		body.put("paymentTypeCode", "FT");
		body.put("valueDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
		// USSD gives channel code 2; any other or missing channel gives 1.
		body.put("channelCode", "USSD".equals(request.optString("channel")) ? 2 : 1);
		return body;
	}
}
