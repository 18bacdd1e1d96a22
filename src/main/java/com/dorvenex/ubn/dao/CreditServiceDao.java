/*
 * Stores one credit card service request and its outcome as a row in CREDIT_CARD_SERVICES_TBL and
 * reports the result as a JSON response code. The row id comes from a database sequence and the
 * timestamp from sysdate, so callers supply only the eleven business fields. Exceptions are
 * printed and swallowed, which leaves the returned JSON empty.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class CreditServiceDao {
	private static Logger logger = Logger.getLogger(CreditServiceDao.class);

	/**
	 * The arguments bind by position 1 to 11 onto USERID through CRPIN, so swapping two arguments
	 * of the same type silently stores them in the wrong columns. Returns respcode 00 when exactly
	 * one row is inserted, 01 otherwise, and an empty object on exception.
	 */
	public static JSONObject creditCardActivity(String userId, String channel,String card_No,String resp_code,String resp_msg,String reqType,String cc_req,String cc_resp,String reason,String statusCode,String crPin) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String CREDIT_CARD_QRY = "INSERT INTO CREDIT_CARD_SERVICES_TBL( ID,USERID ,TRANS_DTTM,CHANNEL ,CARD_NO ,RESP_CODE ,RESP_MSG,REQ_TYPE ,CC_REQ ,CC_RESP,REASON ,STATUS_CODE,CRPIN) VALUES (CREDIT_CARD_SERVICES_SEQ.nextval,?,sysdate,?,?,?,?,?,?,?,?,?,?)";

		int i = 0;
		JSONObject responseJson= new JSONObject();
		
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(CREDIT_CARD_QRY);
			pstmt.setString(1, userId);
			pstmt.setString(2, channel);
			pstmt.setString(3, card_No);
			pstmt.setString(4, resp_code);
			pstmt.setString(5, resp_msg);
			
			pstmt.setString(6, reqType);
			pstmt.setString(7, cc_req);
			pstmt.setString(8, cc_resp);
			pstmt.setString(9, reason);
			pstmt.setString(10, statusCode);
			pstmt.setString(11, crPin);
			i = pstmt.executeUpdate();
			// The commit runs before the count is checked, so the 00/01 result is decided only
			// after the insert is committed.
			connection.commit();
			if (i == 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
				logger.debug(" Successfully Inserted ");
			}else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Fail");
				logger.debug("insertion failed due to some error ");
			}
			logger.info("responseJson [" + responseJson + "]");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}
	
	/**
	 * Inserts a row of placeholder values into the configured database; the catch only prints
	 * failures.
	 */
	public static void main(String [] args) {
		try {
			String userid="testuser";
			String channel ="MOBILE";
			String pan ="2025";
			String resMsg="SUCCESS";
			String respCode = "00";
			creditCardActivity(userid,channel,pan,respCode,resMsg,"dgdf","dfgdfg","dfgfd","dfgfd","dfgdfg","dfgfdgfd");
		}
		catch(Exception e) {
			e.printStackTrace();
		}
	}
}
