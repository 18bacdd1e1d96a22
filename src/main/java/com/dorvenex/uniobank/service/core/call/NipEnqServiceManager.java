package com.dorvenex.uniobank.service.core.call;

import com.dorvenex.uniobank.service.rest.BankServiceEnquiry;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * NIP name enquiry.
 */
public class NipEnqServiceManager {

	private static Logger log = Logger.getLogger(NipEnqServiceManager.class);

	/**
	 * NIP_ENQUIRY {accountnumber, destinationbankcode}: the beneficiary's name at another bank
	 * through the bank gateway; 00 with accountname, bvn, kyclevel and sessionid.
	 */
	public static JSONObject nipEnqServiceCall(JSONObject request) {
		JSONObject response = BankServiceEnquiry.nipNameEnquiry(request);
		log.info("NIP name enquiry [" + request.optString("accountnumber") + "] response [" + response + "]");
		return response;
	}
}
