/*
 * Implements Service, and every method except callBVNInfo returns null. callBVNInfo turns a BVN
 * search reply (SearchResult with ResultStatus and BvnSearchResult) into a flat object. That
 * object carries the person's fields plus respcode and respdesc, so callers can check the code
 * instead of the nested structure.
 */
package com.dorvenex.tortaza.services.core;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceResponseHelper implements Service {

	@Override
	public JSONObject ldapAuthetication(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject balanceEnquiry(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject fundTransfer(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject sendSMS(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject getUserProfile(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject getCustomerId(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject tokenAuthentcation(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject createCustomerID(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject accountOpeningNewCust(JSONObject inputObj){
		return null;
	}

	@Override
	public JSONObject branchList(JSONObject inputObj) {
		return null;
	}

	@Override
	public JSONObject accountOpeningExistCust(JSONObject inputObj) {
		return null;
	}
	
	/**
	 * Reads inputObj.SearchResult.ResultStatus. Any status other than "00" is passed back as
	 * respcode with respdesc FAIL. On "00" the fields of BvnSearchResult are copied and respcode
	 * 00 / SUCCESS is set. A missing or mistyped field throws JSONException, which is caught. The
	 * caller then gets the partly filled object with respcode 88, not null.
	 */
	@Override
	public JSONObject callBVNInfo(JSONObject inputObj){
		JSONObject response = null;
		JSONObject searchResult = null;
		JSONObject bvnSearchResult = null;
		String resultStatus = null;
		try{
			response = new JSONObject();
			// The defaults are written before any input is read, and success overwrites them only
			// after all six fields are copied. If MiddleName is missing, the result holds
			// DateOfBirth, FirstName, PhoneNumber and LastName, still with respcode 88.
			response.put("respcode","88");
			response.put("respdesc","Problem in Service");
			searchResult = inputObj.getJSONObject("SearchResult");
			resultStatus = searchResult.getString("ResultStatus");
			// The constant is compared first. A status such as "01" is copied into respcode
			// unchanged, so callers see the upstream code with respdesc FAIL.
			if(!"00".equals(resultStatus)){
				response.put("respcode",resultStatus);
				response.put("respdesc","FAIL");
			}else{
				bvnSearchResult = searchResult.getJSONObject("BvnSearchResult");
				response.put("DateOfBirth",bvnSearchResult.getString("DateOfBirth"));
				response.put("FirstName",bvnSearchResult.getString("FirstName"));
				// PhoneNumber and EnrollmentBank are read with get and String.valueOf, so a
				// numeric value like 8031234567 is stored as the text "8031234567", and JSON null
				// becomes "null".
				response.put("PhoneNumber",String.valueOf(bvnSearchResult.get("PhoneNumber")));
				response.put("LastName",bvnSearchResult.getString("LastName"));
				response.put("MiddleName",bvnSearchResult.getString("MiddleName"));
				response.put("EnrollmentBank",String.valueOf(bvnSearchResult.get("EnrollmentBank")));
				response.put("respcode","00");
				response.put("respdesc","SUCCESS");
			}
		}catch(JSONException e){
			e.printStackTrace();
		}
		return response ;
	}

	@Override
	public JSONObject getCustomerDetails(JSONObject inputJSONObj) {
		return null;
	}

	@Override
	public JSONObject userAuthentication(JSONObject inputJSONObj) {
		return null;
	}

	@Override
	public JSONObject emailAlert(JSONObject inputObj) {
		return null;
	}

	@Override
	public JSONObject getCustomerByAccNo(JSONObject inputJSONObj) {
		return null;
	}

	@Override
	public JSONObject getminiStaement(JSONObject inputJSONObj) {
		return null;
	}

	@Override
	public JSONObject getCustomerDetailsByCustId(JSONObject inputJSONObj) {
		return null;
	}

	@Override
	public JSONObject accountEnquiry(JSONObject inputObj) {
		return null;
	}

}
