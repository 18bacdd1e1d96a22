package com.dorvenex.tortaza.nairabet;

import com.dorvenex.ubn.dao.PayBillsDao;

import org.json.JSONObject;

/**
 * NairaBet payment records.
 */
public class NairaBetDao {

	/**
	 * Inserts one NAIRABET_TRANS_TBL row (the payment's posting, NairaBet's answer and any
	 * reversal), each column from the request key of its name, as PayBillsDao does for bills.
	 */
	public static JSONObject nairabetTransInsert(JSONObject request) {
		return PayBillsDao.insert("NAIRABET_TRANS_TBL", request);
	}
}
