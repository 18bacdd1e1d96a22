package com.dorvenex.ubn.dao;

import javax.xml.datatype.XMLGregorianCalendar;

import org.json.JSONObject;

/**
 * Debit-card request and block records, and the dates card requests carry.
 */
public class DebitCardDao {

	public static XMLGregorianCalendar dateToXMLGregorianCalendar() {
		throw new UnsupportedOperationException("not written yet");
	}

	public static XMLGregorianCalendar convertDate(String format, String dateType) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static void saveDebitCardBlockData(String accountId, String userid, String cardNumber, String channel, String respCode, String respDesc, JSONObject request, JSONObject response) {
		throw new UnsupportedOperationException("not written yet");
	}

	public static void saveDebitCardRequestData(String accountNo, String userid, String cardPan, String phoneNumber, String channel, String emailAddress, String pickupBranch, String cardType, String cardSubType, String respCode, String respDesc, JSONObject request, JSONObject response) {
		throw new UnsupportedOperationException("not written yet");
	}
}
