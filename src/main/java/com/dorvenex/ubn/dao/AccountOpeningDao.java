package com.dorvenex.ubn.dao;

import java.util.HashMap;

/**
 * Fees, limits and daily aggregates of transactions.
 */
public class AccountOpeningDao {

	public static HashMap<String, Object> getFeeDetails(String userid, String channel, String amount, String serviceType, String otype) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static boolean limitCheck(String userid, String channel, String amount, String serviceType) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static boolean txnAggregateIsert(String userid, String channel, String amount, String transType, String reference, String transDate, String currency, String status) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static String getDate(String format) {
		throw new UnsupportedOperationException("not written yet");
	}
}
