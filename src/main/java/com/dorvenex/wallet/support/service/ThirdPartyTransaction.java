package com.dorvenex.wallet.support.service;

import com.dorvenex.wallet.core.service.ServiceWrapper;

import org.json.JSONObject;

/**
 * Wallet postings for third-party (airtime) transactions: the wallet jbody.draccount pays
 * txnamount into the wallet-to-bank suspense account; with jbody.reversal "Y" the suspense gives
 * back the wallet's debit origintxnrefno. Answers as ServiceWrapper.caller.
 */
public class ThirdPartyTransaction {

	private static final String SUSPENSE = "XXXXXXXXXX";

	public static JSONObject postAccountEntries(JSONObject request) {
		JSONObject posting = new JSONObject(request.toString());
		posting.getJSONObject("jheader").put("requesttype", "TRANSAC");
		JSONObject jbody = posting.getJSONObject("jbody");
		String wallet = jbody.getString("draccount");
		boolean reversal = "Y".equals(jbody.optString("reversal"));
		jbody.put("draccount", reversal ? SUSPENSE : wallet);
		jbody.put("dracctype", reversal ? "S" : "W");
		jbody.put("craccount", reversal ? wallet : SUSPENSE);
		jbody.put("cracctype", reversal ? "W" : "S");
		return new ServiceWrapper().caller(posting);
	}
}
