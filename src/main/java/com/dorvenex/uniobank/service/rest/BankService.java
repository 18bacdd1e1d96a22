/*
 * Holds the bank endpoint URLs, each looked up by property key through PropertyReader when the
 * interface is initialized, and the fixed request values that BankServiceTransfer uses by
 * implementing it.
 */
package com.dorvenex.uniobank.service.rest;

import com.dorvenex.tortaza.services.utils.PropertyReader;

public interface BankService {
	String OAUTH_URL = PropertyReader.read().get("bankservice.oauth.url");
	String FUND_TRN_URL = PropertyReader.read().get("bankservice.fundstransfer.url");
	String FUND_TRN_MULTIPLE_URL = PropertyReader.read().get("bankservice.multipleposting.url");

	String NIP_SESSION_URL = PropertyReader.read().get("bankservice.nipsession.url");
	String NIP_ENQUIRY_URL = PropertyReader.read().get("bankservice.nipenquiry.url");
	String ACCOUNT_ENQUIRY_URL = PropertyReader.read().get("bankservice.accountenquiry.url");
	/**
	 * Uses the same property key as FUND_TRN_URL; this is the address fundTransferOther posts to.
	 */
	String FUND_TRN_OTHER_URL = PropertyReader.read().get("bankservice.fundstransfer.url");

	String USER_AGENT = "Mozilla/5.0";
	String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	String CLIENT_ID = "YOUR_CLIENT_ID";
	String GRANT_TYPE = "password";
	String USER_NAME = "YOUR_USERNAME";
	String PASSWORD = "YOUR_PASSWORD";
	/**
	 * fundTransfer writes this value into creditAccountBankCode on every request it sends.
	 */
	String CREDIT_BRN_UNION_CODE = "999032";

}
