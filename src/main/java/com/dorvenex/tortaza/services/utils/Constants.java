/*
 * Holds shared string constants. The first group are property keys naming service endpoint
 * settings, and the second group are request-type codes, such as the USER_AUTH value sent as
 * reqtype by the test request.
 */
package com.dorvenex.tortaza.services.utils;

/**
 * Interface fields are implicitly public static final, so each of these is a compile-time constant
 * that other classes can use directly or by implementing the interface.
 */
public interface Constants {

	// constant url mapping
	
	String ACCOUNT_OPENING_URL = "service.accountopening.url";
	
	String FUND_POSTING_URL = "service.fundposting.url";
	
	String LDAP_URL = "service.ldap.url";
	
	String SMS_URL = "service.sms.url";
	
	String NIBSSBVN_URL = "service.nibssbvn.url";
	
	String SERVICE_CONTROLLER_URL = "service.servicecontroller.url";
	
	String EMAIL_URL = "service.email.url";
	
	String ACCOUNT_ENQUIRY = "service.accountenquiry.url";
	
	String ISO_IP_URL = "service.iso.ip";
	
	String ISO_PORT_URL = "service.iso.port";
	
	
	/**
	 * Each request-type value is identical to its constant name, so a code read from a request can
	 * be matched against these constants with equals. Renaming a value would break every caller
	 * that sends the literal string.
	 */
	String  LDAP_AUTH  = "LDAP_AUTH";	
	String  USER_PROFILE  = "USER_PROFILE";
	String  SMS  = "SMS";
	String BRN_LIST = "BRN_LIST";
	String ACC_OPEN_NEW = "ACC_OPEN_NEW";
	String ACC_OPEN_EXIST = "ACC_OPEN_EXIST";
	String ACC_ENQ = "ACC_ENQ";
	String ACCBYMOB = "ACCBYMOB";
	String FUND_TRANS = "FUND_TRANS";
	String BVN = "BVN";
	String BAL = "BAL";
	String TOKEN_AUTH = "TOKEN_AUTH";
	String GET_CUST_ID = "GET_CUST_ID";
	String ACC_ENQ_BY_ACC = "ACC_ENQ_BY_ACC";
	String USER_AUTH = "USER_AUTH";
	String MINI_STMT = "MINI_STMT";
	String GET_CUST_DET = "GET_CUST_DET";
	String GET_CUST_DET_BY_CUSTID = "GET_CUST_DET_BY_CUSTID";
	String SAVE_BEN = "SAVE_BEN";
	String GET_BEN = "GET_BEN";
	String GET_BEN_BY_BENID = "GET_BEN_BY_BENID";
	String GET_ALL_BEN_BY_USER = "GET_ALL_BEN_BY_USER";
	String DELETE_BEN_BY_BENID = "DELETE_BEN_BY_BENID";
	String CASH_WITHDRAWAL = "CASH_WITHDRAWAL";
	String CASH_WITHDRAWAL_INT = "CASH_WITHDRAWAL_INT";
	String CASH_DEPOSIT_INT = "CASH_DEPOSIT_INT";
	String CASH_DEPOSIT = "CASH_DEPOSIT";
	String UPDATE_PIN = "UPDATE_PIN";
	String UPDATE_DESIRE_PIN = "UPDATE_DESIRE_PIN";
	String RECONCILIATION = "RECONCILIATION";
	String RECHARGE = "RECHARGE";
	String BILLERS = "BILLERS";
	String BILLER_DET = "BILLER_DET";
	String PAY_BILL = "PAY_BILL";
	String FUND_TRNS_OTHR = "FUND_TRNS_OTHR";
	String UNION_OTHER_SCH_TRNS = "UNION_OTHER_SCH_TRNS";
	String ACC_ENQ_BY_ACTNO = "ACC_ENQ_BY_ACTNO";
	String ACC_CUST_INFO_BYCUSTID = "ACC_CUST_INFO_BYCUSTID";
	String UNION = "UNION";
	String OTHER = "OTHER";
	String INTERNATIONAL = "INTERNATIONAL";
	String ACCBYMOBNR = "ACCBYMOBNR";
	String OTP = "OTP";
}
