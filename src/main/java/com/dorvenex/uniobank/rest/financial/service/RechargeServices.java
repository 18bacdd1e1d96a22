package com.dorvenex.uniobank.rest.financial.service;

import org.json.JSONObject;

/**
 * Airtime recharge.
 */
public class RechargeServices {

	public static JSONObject rechargeservices(JSONObject request) {
		throw new UnsupportedOperationException("not written yet");
	}
}
