package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Records of failed fund transfers.
 */
public class FundTransFailDao {

	public static void pfTransFailData(String transType, String accountNo, String userid, String amount, JSONObject request, JSONObject response, JSONObject custRequest, JSONObject custResponse, JSONObject revRequest, JSONObject revResponse, String expStatus, String custRespCode, String custRespMsg, String fundRespCode, String fundRespMsg, String revRespCode, String revRespMsg, String channel) {
		throw new UnsupportedOperationException("not written yet");
	}
}
