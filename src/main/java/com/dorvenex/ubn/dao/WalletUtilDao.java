package com.dorvenex.ubn.dao;

import org.json.JSONObject;

/**
 * Wallet transaction checks.
 */
public class WalletUtilDao {

	/** IS_WALLET_TOK_AUTH_REQ: the same check as IS_TOK_AUTH_REQ (TokenSmsAuthDao). */
	public static JSONObject isTokenAuthRequired(JSONObject request) {
		return TokenSmsAuthDao.isTokenAuthRequired(request);
	}
}
