/*
 * Declares nineteen operations, each taking the request as a JSONObject and returning a
 * JSONObject. They range from directory and token logins through balance, transfer and SMS to
 * customer lookups, BVN and account opening. An implementation must supply every one of them.
 */
package com.dorvenex.tortaza.services.core;

import org.json.JSONObject;

/**
 * The service operations that ServiceResponseHelper implements.
 */
public interface Service {

	JSONObject ldapAuthetication(JSONObject inputObj);

	JSONObject balanceEnquiry(JSONObject inputObj);

	JSONObject fundTransfer(JSONObject inputObj);

	JSONObject sendSMS(JSONObject inputObj);

	JSONObject getUserProfile(JSONObject inputObj);

	JSONObject getCustomerId(JSONObject inputObj);

	JSONObject tokenAuthentcation(JSONObject inputObj);

	JSONObject createCustomerID(JSONObject inputObj);

	JSONObject accountOpeningNewCust(JSONObject inputObj);

	JSONObject branchList(JSONObject inputObj);

	JSONObject accountOpeningExistCust(JSONObject inputObj);

	JSONObject callBVNInfo(JSONObject inputObj);

	JSONObject getCustomerDetails(JSONObject inputObj);

	JSONObject userAuthentication(JSONObject inputObj);

	JSONObject emailAlert(JSONObject inputObj);

	JSONObject getCustomerByAccNo(JSONObject inputObj);

	JSONObject getminiStaement(JSONObject inputObj);

	JSONObject getCustomerDetailsByCustId(JSONObject inputObj);

	JSONObject accountEnquiry(JSONObject inputObj);
}
