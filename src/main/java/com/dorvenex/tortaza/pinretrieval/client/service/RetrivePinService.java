package com.dorvenex.tortaza.pinretrieval.client.service;

import com.dorvenex.tortaza.dbcardvalidation.commonserv.DbCardValForServices;

import org.json.JSONObject;

/**
 * Debit-card PIN retrieval. PINs are kept only as hashes, so a PIN cannot be read back: once the
 * debit card is proved (userid, pan = last four digits, channel), a new PIN is generated and sent
 * to the user, as the DEFULT_PIN_REQ service of DbCardValForServices does.
 */
public class RetrivePinService {

	public static JSONObject pinRetrive(JSONObject request) {
		JSONObject dcrequest = new JSONObject(request.toString());
		dcrequest.put("servicetype", "DEFULT_PIN_REQ");
		return DbCardValForServices.validateWithDebitCard(dcrequest);
	}
}
