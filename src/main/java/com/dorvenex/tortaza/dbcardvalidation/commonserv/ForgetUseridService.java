/*
 * Recovers a forgotten user id from an account number. forgetUseridProcess joins the customer
 * master, contact info and account data tables, copies the mobile number and user id into the
 * response and sends a FORGETUSERID SMS. main builds a sample card-validation request and runs it
 * through DbCardValForServices.validateWithDebitCard.
 */
package com.dorvenex.tortaza.dbcardvalidation.commonserv;

import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ForgetUseridService {
	
	private static Logger logger = Logger.getLogger(ForgetUseridService.class);

	/**
	 * Returns mobile number then user id, read by position as columns 1 and 2 below.
	 */
	public static String GET_USERID_PHONENO_QRY = "select MCI.MOBILE_NUMBER,MST.USER_ID from MOB_CUSTOMER_MASTER MST,MOB_CONTACT_INFO MCI,MOB_ACCT_DATA MAD "
			+ "WHERE MST.ID=MCI.CUST_ID AND  MST.ID=MAD.CUST_ID AND   MAD.ACCT_NO=?";

	public static void main(String[] args) {
		try {
			JSONObject request = new JSONObject();
			request.put("reqtype", "DBCARDVAL_FORALLSERV");
			request.put("servicetype", "FORGET_USERID_REQ");
			request.put("channel", "MOBILE");
			request.put("userid", "testuser");
			request.put("pin", "1234");
			request.put("pan", "1713");
			request.put("expiryDate", "2009");
			request.put("cvv2", "123");
			request.put("accountno", "0005534521");
			System.out.println("request ::" + request);
			JSONObject respJon = DbCardValForServices.validateWithDebitCard(request);
			System.out.println("response json ::" + respJon);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public static JSONObject forgetUseridProcess(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		JSONObject responseJson = new JSONObject();
		ResultSet resultSet = null;
		try {

			String accountNo = request.getString("accountno");
			String channel = request.getString("channel");
			// Failure codes are set first, so an account with no matching rows returns "01" with
			// only accountno echoed.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");
			responseJson.put("accountno", accountNo);
			connection = ConnectionHelper.getConnection();
			logger.info(" Account no [" + accountNo + "] details qry  " + GET_USERID_PHONENO_QRY);
			pstmt = connection.prepareStatement(GET_USERID_PHONENO_QRY);
			pstmt.setString(1, accountNo);
			resultSet = pstmt.executeQuery();

			// Each matching row overwrites mobileno and userid and sends its own SMS, so an
			// account joined to several contact rows sends several messages and reports the last
			// row's values.
			while (resultSet.next()) {
				responseJson.put("mobileno", resultSet.getString(1));
				String userid = resultSet.getString(2);
				responseJson.put("userid", userid);
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				CommonDao.sendSms(userid, "FORGETUSERID", request, channel);
			}
			logger.info(" Account Details " + responseJson);
			return responseJson;
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("Error Occured..!" + e.getLocalizedMessage());
			// Restores the failure code in case the exception came after a row had already set
			// "00".
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");
		} finally {
			ConnectionHelper.closeResultSet(resultSet);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;

	}
}
