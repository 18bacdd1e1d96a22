package com.dorvenex.uniobank.service.rest;

public interface BankService {
	String OAUTH_URL = "https://bank-gateway.example/miserv/oauth/token?";
	/**
	 * The token-bearing URLs end in "access_token=", so callers append the OAuth access token
	 * directly to the string.
	 */
	String FUND_TRN_URL = "https://bank-gateway.example/miserv/secured/fundstransfer?access_token=";
	String FUND_TRN_MULTIPLE_URL = "https://bank-gateway.example/miserv/secured/cbamultipleposting?access_token=";

	String NIP_SESSION_URL = "https://bank-gateway.example/miserv/secured/nipgeneratesessionid?access_token=";
	String NIP_ENQUIRY_URL = "https://bank-gateway.example/miserv/secured/nipnameenquiry?access_token=";
	String ACCOUNT_ENQUIRY_URL = "https://bank-gateway.example/miserv/secured/cbaaccountenquiry?access_token=";
	String FUND_TRN_OTHER_URL = "https://bank-gateway.example/miserv/secured/fundstransfer?access_token=";

	String USER_AGENT = "Mozilla/5.0";
	String CLIENT_SECRET = "YOUR_CLIENT_SECRET";
	String CLIENT_ID = "YOUR_CLIENT_ID";
	String GRANT_TYPE = "password";
	String USER_NAME = "YOUR_USERNAME";
	String PASSWORD = "YOUR_PASSWORD";
	/**
	 * fundTransfer writes this value over the request's creditAccountBankCode before sending.
	 */
	String CREDIT_BRN_UNION_CODE = "999032";

}
