package com.dorvenex.wallet.support.service;

import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.wallet.services.core.WalletDao;
import com.dorvenex.union.interswitch.CardlessServiceCaller;

import org.json.JSONObject;

/**
 * Wallet cardless-withdrawal tokens.
 */
public class CardlessWithdwral {

	/**
	 * WALLET_GEN_TOKEN {userid, channel, amount}: a paycode for the amount on the user's primary
	 * wallet, for the user's mobile number (the wallet user id).
	 */
	public static JSONObject getToken(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid") : "";
		String walletAct = WalletDao.getCustomerWalletAct(userid);
		if (walletAct == null) {
			JSONObject response = new JSONObject();
			response.put("respcode", "01");
			response.put("respdesc", "Wallet Account Not Found");
			return response;
		}
		JSONObject tokenRequest = new JSONObject(request.toString());
		tokenRequest.put("accountNo", walletAct);
		tokenRequest.put("subscriberId", CommonUtil.getMobNo(userid));
		return CardlessServiceCaller.callgenarateToken(tokenRequest);
	}
}
