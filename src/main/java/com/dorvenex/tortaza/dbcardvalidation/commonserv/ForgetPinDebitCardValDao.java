/*
 * Resets or changes a customer's transaction PIN in MOB_CUSTOMER_MASTER, and offers lookups for
 * customer code, user id by account number and whether a PIN reset is pending. defultPinGenaration
 * wraps defaultPin, which makes a PIN with FundTransferDao.createRandomNumber(4), stores its
 * digest from b64_sha256 with status 'F', commits, and passes the plain PIN to CommonDao.sendSms.
 * updatePin writes the caller's new PIN with status 'C', checking the old PIN first on the MOBILE
 * channel only. forgetPasswordStatus reports "Y" while status 'F' remains. Each method opens its
 * own connection and closes it in finally, so no state is shared between calls.
 */
package com.dorvenex.tortaza.dbcardvalidation.commonserv;

import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.ubn.dao.FundTransferDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ForgetPinDebitCardValDao {
	private static Logger logger = Logger.getLogger(ForgetPinDebitCardValDao.class);

	/**
	 * Turns defaultPin's boolean into respcode "00" or "01"; an exception while filling the object
	 * returns it empty or partly filled.
	 */
	public static JSONObject defultPinGenaration(JSONObject request) {
		JSONObject respjson = new JSONObject();
		try {
			if (defaultPin(request)) {
				respjson.put("respcode", "00");
				respjson.put("respdesc", "Your new PIN has been sent to your registered phone number/email");
			} else {
				respjson.put("respcode", "01");
				respjson.put("respdesc", "Defult pin genaration fail.");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return respjson;
	}

	public static boolean defaultPin(JSONObject request) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		boolean status = false;
		try {
			logger.debug("REQUEST1 " + request);
			String pin = FundTransferDao.createRandomNumber(4);
			// A missing userid becomes an empty string, but a missing channel makes getString
			// throw, which is caught below and returns false.
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.getString("channel");
			conn = ConnectionHelper.getConnection();
			String Query = null;
			// MOBILE matches on the lower-cased USER_ID; USSD first maps the supplied id to a
			// mobile number through ServiceManager and updates the customer whose contact row
			// holds that number.
			if ("MOBILE".equals(channel)) {
				userid = userid.toLowerCase();
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=?,TXN_PIN_STATUS='F' WHERE lower(USER_ID)=?";
			} else if ("USSD".equals(channel)) {
				userid = ServiceManager.getMobileNo(userid);
				logger.info("userid|" + userid + "|changed mobilenumber|" + userid);
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=?,TXN_PIN_STATUS='F' WHERE ID=( SELECT CUST_ID FROM MOB_CONTACT_INFO WHERE MOBILE_NUMBER= ? )";
			}
			logger.info("userid|" + userid + "|Channel|" + channel + "|Query [" + Query + "]");
			pstmt = conn.prepareStatement(Query);
			// Only the Base64 SHA-256 digest is stored, while the plain pin is kept for the SMS
			// below.
			pstmt.setString(1, b64_sha256(pin));
			// Both channels lower-case the second parameter, so the USSD mobile number is
			// lower-cased too.
			pstmt.setString(2, userid.toLowerCase());
			int count = pstmt.executeUpdate();
			// The commit happens before the SMS, and status is set to true before sendSms, so a
			// failing SMS still leaves the new PIN stored and true returned.
			conn.commit();
			logger.debug("Count [" + count + "]");
			// Zero rows means no customer matched, so no SMS is sent.
			if (count == 0) {
				status = false;
			} else {
				status = true;
				JSONObject smsRequest = new JSONObject();
				smsRequest.put("pin", pin);
				CommonDao.sendSms(userid, "DEFAULT_PIN_GEN", smsRequest, channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return status;
	}

	public static JSONObject updatePin(JSONObject request) {

		Connection conn = null;
		PreparedStatement pstmt = null;
		JSONObject respjson = new JSONObject();
		try {
			// These defaults are what the caller gets if any step below throws, such as a missing
			// field or a null stored PIN.
			respjson.put("respcode", "02");
			respjson.put("respdesc", "Something Went Wrong. Please try again later.");
			logger.debug("REQUEST1 " + request);
			String newpin = request.getString("newpin");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.getString("channel");
			String oldpin = request.getString("oldpin");
			logger.debug("pin change requested for userid [" + userid + "] ");
			if ("MOBILE".equals(channel)) {
				String dbpin = MobileBankingDao.getPin(userid);
				System.out.println("userid [" + userid + "] verifying pin");
				// The check is a plain string comparison, so oldpin must arrive in exactly the
				// form MobileBankingDao.getPin returns; USSD requests skip this check.
				if (!dbpin.equals(oldpin)) {
					respjson.put("respcode", "78");
					respjson.put("respdesc", "Invalid Pin");
					return respjson;
				}
			}
			conn = ConnectionHelper.getConnection();
			String Query = null;
			if ("MOBILE".equals(channel)) {
				userid = userid.toLowerCase();
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=?,TXN_PIN_STATUS='C' WHERE lower(USER_ID)=?";
			} else if ("USSD".equals(channel)) {
				userid = ServiceManager.getMobileNo(userid);
				logger.info("userid|" + userid + "|changed mobilenumber|" + userid);
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=?,TXN_PIN_STATUS='C' WHERE ID=( SELECT CUST_ID FROM MOB_CONTACT_INFO WHERE MOBILE_NUMBER= ? )";
			}
			logger.info("userid|" + userid + "|Channel|" + channel + "|Query [" + Query + "]");
			pstmt = conn.prepareStatement(Query);
			// newpin is stored as received, with no hashing here, unlike defaultPin.
			pstmt.setString(1, newpin);
			pstmt.setString(2, userid.toLowerCase());
			int count = pstmt.executeUpdate();
			conn.commit();
			logger.debug("Count [" + count + "]");
			if (count == 0) {
				respjson.put("respcode", "01");
				respjson.put("respdesc", "Pin Updation Fail");
			} else {

				respjson.put("respcode", "00");
				respjson.put("respdesc", " Transaction PIN changed Successfully");
				// The whole request, including both PIN fields, is handed to sendSms as the
				// message data.
				CommonDao.sendSms(userid, "CHANGE_PIN", request, channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return respjson;
	}

	/**
	 * Matches USER_ID case-insensitively and returns the first row's CUSTOMER_CODE, or "-" when no
	 * row matches or an error occurs.
	 */
	public static String getCustomerId(String userid) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String custid = "-";
		try {
			conn = ConnectionHelper.getConnection();
			String custQuery = "select CUSTOMER_CODE CUSTOMER_CODE from " + "MOB_CUSTOMER_MASTER where upper(USER_ID)=upper(?) ";
			logger.info("Customername Query [" + custQuery + "]");
			pstmt = conn.prepareStatement(custQuery);
			pstmt.setString(1, userid);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				custid = rs.getString("CUSTOMER_CODE");
			}
			logger.info("User Name [" + userid + "] custid [" + custid + "]");
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return custid;
	}
	/**
	 * Joins account data to the customer master by customer id and returns the first USER_ID for
	 * the account, or "-" when none is found or an error occurs.
	 */
	public static String getUseridByActNo(String actNo) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String userid = "-";
		try {
			conn = ConnectionHelper.getConnection();
			String custQuery = 	"select USER_ID USER_ID from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD  "
					+ "where MAD.CUST_ID=MCM.ID and MAD.ACCT_NO=?";
			logger.info("Customername Query [" + custQuery + "]");
			pstmt = conn.prepareStatement(custQuery);
			pstmt.setString(1, actNo);

			rs = pstmt.executeQuery();

			if (rs.next()) {
				userid = rs.getString("USER_ID");
			}
			logger.info("Account Number ["+actNo+"] userid [" + userid + "]");
		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return userid;
	}
	/**
	 * Returns "Y" when at least one row for the trimmed, lower-cased user id still has
	 * TXN_PIN_STATUS 'F', as set by defaultPin; "N" otherwise, including on any error.
	 */
	public static String forgetPasswordStatus(String userid) {
		int count = 0;
		String flag = "N";
		String GET_PIN_COUNT_QRY = "select count(USER_ID) from MOB_CUSTOMER_MASTER where "
				+ "lower(USER_ID)=? and TXN_PIN_STATUS='F'";
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet resultSet = null;
		try {
			connection = ConnectionHelper.getConnection();
			logger.info(" Userid  [" + userid + "] count  " + GET_PIN_COUNT_QRY);
			pstmt = connection.prepareStatement(GET_PIN_COUNT_QRY);
			pstmt.setString(1, userid.toLowerCase().trim());
			resultSet = pstmt.executeQuery();
			if (resultSet.next()) {
				count = resultSet.getInt(1);
			}
			if (count > 0)
				flag = "Y";

			logger.debug(" Userid [" + userid + "] count   " + count);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(resultSet);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return flag;
	}

	/**
	 * A SHA-256 digest is 32 bytes, which Base64 encodes as 44 characters ending in one '=';
	 * cutting the last character leaves 43, the form defaultPin stores.
	 */
	public static String b64_sha256(String inputString) {
		String outputString = "";
		if (inputString != null) {
			outputString = Base64.encodeBase64String(DigestUtils.sha256(inputString)).trim();
		} else {
			System.out.println("Input String Missing for b64_sha256");
		}
		// drops the trailing '=' padding character
		outputString = outputString.substring(0, outputString.length() - 1);
		return outputString;
	}

	/**
	 * Runs updatePin once with a fixed MOBILE request and prints the response; it needs a working
	 * database connection.
	 */
	public static void main(String[] args) {
		try {
			String str = "{'oldpin':'h6CKxxLmgxhPMWszRDM/oUvX5YMbMI+dB/gyryjGcnY','reqtype':'UPDATE_PIN','channel':'MOBILE','newpin':'A6xnQhbz4Vx2HuGl4lXwZ5U2I8iziLRFnhP5eNfIRvQ','userid':'testuser'}";
			JSONObject request = new JSONObject(str);

			JSONObject response = updatePin(request);
			System.out.println("Response ::" + response);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
