package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Bill-payment records.
 */
public class PayBillsDao {

	public static JSONObject paybillsTrans(JSONObject paybillsReq) {
		throw new UnsupportedOperationException("not written yet");
	}
}
