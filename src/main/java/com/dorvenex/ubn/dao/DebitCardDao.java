package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Debit-card request and block records, and the dates card requests carry.
 */
public class DebitCardDao {

	private static Logger logger = Logger.getLogger(DebitCardDao.class);

	/** The current date and time, as a card request's create date. */
	public static XMLGregorianCalendar dateToXMLGregorianCalendar() {
		XMLGregorianCalendar xmlDate = null;
		try {
			xmlDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(new GregorianCalendar());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlDate;
	}

	/**
	 * Today's date in the given format (an XML schema date form such as "yyyy-MM-dd"), as the
	 * request's STARTDATE or ENDDATE: a card request is opened and dated on the day it is made.
	 */
	public static XMLGregorianCalendar convertDate(String format, String dateType) {
		XMLGregorianCalendar xmlDate = null;
		try {
			String date = new SimpleDateFormat(format).format(new Date());
			xmlDate = DatatypeFactory.newInstance().newXMLGregorianCalendar(date);
			logger.info(dateType + " [" + xmlDate + "]");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return xmlDate;
	}

	public static void saveDebitCardBlockData(String accountId, String userid, String cardNumber, String channel, String respCode, String respDesc, JSONObject request, JSONObject response) {
		insert("INSERT INTO DEBIT_CARD_BLOCK_TBL (ID,ACCOUNT_NO,USER_ID,CARD_NO,CHANNEL,RESP_CODE,RESP_MSG,JREQUEST,JRESPONSE,TRANS_DATE) "
				+ "VALUES(DEBIT_CARD_BLOCK_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,sysdate)",
				accountId, userid, cardNumber, channel, respCode, respDesc, String.valueOf(request), String.valueOf(response));
	}

	public static void saveDebitCardRequestData(String accountNo, String userid, String cardPan, String phoneNumber, String channel, String emailAddress, String pickupBranch, String cardType, String cardSubType, String respCode, String respDesc, JSONObject request, JSONObject response) {
		insert("INSERT INTO DEBIT_CARD_REQUEST_TBL (ID,ACCOUNT_NO,USER_ID,CARD_PAN,PHONE_NO,CHANNEL,EMAIL,PICKUP_BRANCH,CARD_TYPE,CARD_SUB_TYPE,"
				+ "RESP_CODE,RESP_MSG,JREQUEST,JRESPONSE,TRANS_DATE) VALUES(DEBIT_CARD_REQUEST_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,sysdate)",
				accountNo, userid, cardPan, phoneNumber, channel, emailAddress, pickupBranch, cardType, cardSubType, respCode, respDesc,
				String.valueOf(request), String.valueOf(response));
	}

	/** Inserts one record (account number first, user id second) and commits. */
	private static void insert(String query, String... values) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(query);
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			int i = pstmt.executeUpdate();
			connection.commit();
			logger.info("accountNo [" + values[0] + "] userid [" + values[1] + "] debit card record inserted [" + i + "]");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
