package com.dorvenex.uniobank.rest.financial.service;

import com.dorvenex.tortaza.services.core.ServiceManager;

import org.json.JSONObject;

/**
 * Airtime recharge.
 */
public class RechargeServices {

	/** RECHARGE: the airtime recharge of ServiceManager.rechargeservices. */
	public static JSONObject rechargeservices(JSONObject request) {
		return new ServiceManager().rechargeservices(request);
	}
}
