/*
 * Keeps mobile-banking customer records and OTPs in the local database, and calls the bank's
 * ServiceControllers port for sign-in checks, customer details and password changes. insertOtp
 * stores each OTP with status O and a type. validateOtp later finds it by code, key column and
 * type, checks its age against the otptime setting and marks it S so it works once. Password
 * changes first confirm the caller, by current password or by OTP, and only then call
 * updatePassword. Single-value look-ups go through queryOne, which returns a default chosen by the
 * caller instead of failing.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.tortaza.channel.retail.controller.AccountListDao;
import com.tortaza.channel.retail.controller.ServiceControllers;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Mobile-banking customer data: PINs, passwords, OTPs and user status.
 */
public class MobileBankingDao {

	private static Logger logger = Logger.getLogger(MobileBankingDao.class);
	/**
	 * Loaded once with the class; validateOtp reads its otptime entry, a number of minutes, on
	 * every check.
	 */
	private static ResourceBundle resbun = ResourceBundle.getBundle("configs/Services");

	/** TRANS_TYPE of the OTPs sent for registration and forgotten passwords. */
	public static final String REG_OTP = "REG";

	/**
	 * DESIRE_PASSWORD: replaces the password the customer signs in with ("password") by the one
	 * chosen ("newpassword"), once the bank accepts the current one.
	 */
	public static JSONObject desirePassword(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			// 88 remains only when an exception stops the flow before any other code is put.
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String userid = request.getString("userid");
			ServiceControllers port = ServiceManager.bankPort();
			// The user id is lower-cased for sign-in, and only a reply starting with SUCCESS
			// counts; null or any other text gives 01.
			String auth = port.customerlogin(userid.toLowerCase(), request.getString("password"), "");
			if (auth == null || !auth.startsWith("SUCCESS")) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid UserName/Password");
				return responseJson;
			}
			updatePassword(port, request.getString("newpassword"), userid, responseJson);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/** Sets the user's password at the bank: respcode 00, or 99 when the bank refuses. */
	private static boolean updatePassword(ServiceControllers port, String newpassword, String userid, JSONObject responseJson) {
		// The JSON codes and the returned flag both depend on whether the reply starts with
		// SUCCESS. Callers can branch on the flag while the response is already filled.
		String resp = port.updateUserPassword(newpassword, userid);
		logger.info("userid [" + userid + "] updateUserPassword [" + resp + "]");
		boolean done = resp != null && resp.startsWith("SUCCESS");
		responseJson.put("respcode", done ? "00" : "99");
		responseJson.put("respdesc", done ? "SUCCESS" : "Fail");
		return done;
	}

	/** OTP_VAL: the registration or forgotten-password OTP ("otp") sent to "mobileno". */
	public static JSONObject otpValidation(JSONObject request) {
		String otp = request.has("otp") ? request.getString("otp") : "";
		String mobno = request.has("mobileno") ? request.getString("mobileno") : "";
		// MOBILE_NO is matched against the getMobNo form of the number, so the stored number must
		// be in that form for the OTP to be found.
		return validateOtp(otp, "MOBILE_NO", CommonUtil.getMobNo(mobno), REG_OTP);
	}

	/** VALIDATE_TXN_PIN: 00 when "pin" is the transaction PIN of "userid", else 78. */
	public static JSONObject validateTxnPin(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		String userid = request.has("userid") ? request.getString("userid") : "";
		String pin = request.has("pin") ? request.getString("pin") : "";
		// Exact, case-sensitive comparison; a missing pin key is compared as an empty string.
		if (getPin(userid).equals(pin)) {
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
		} else {
			responseJson.put("respcode", "78");
			responseJson.put("respdesc", "Invalid Pin");
		}
		return responseJson;
	}

	/**
	 * FORGET_PASS_CONF: sets "newpassword" for "user" when "otp" is the forgotten-password OTP
	 * sent for the user's account.
	 */
	public static JSONObject updateForgetPassword(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "88");
			responseJson.put("respdesc", "Problem in Service");
			String user = request.getString("user");
			String channel = request.has("channel") ? request.getString("channel") : "";
			String otp = request.has("otp") ? request.getString("otp") : "";
			ServiceControllers port = ServiceManager.bankPort();
			// The bank's details supply the account number, and the forgotten-password OTP is
			// checked against that number in USER_ID, not against the user name.
			AccountListDao accountListDao = port.getCustomerFewDetails(user);
			if (accountListDao == null || accountListDao.getAccountnumber() == null) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Invalid User");
				return responseJson;
			}
			JSONObject otpResp = validateOtp(otp, "USER_ID", accountListDao.getAccountnumber(), REG_OTP);
			// Any OTP failure (01, 02 or 03) is returned as it is, and the password is left
			// unchanged.
			if (!"00".equals(otpResp.getString("respcode"))) {
				return otpResp;
			}
			// The SMS about the change goes out only when the bank accepted the new password.
			if (updatePassword(port, request.getString("newpassword"), user, responseJson)) {
				CommonDao.sendSms(user, CommonDao.CHANGE_PASSWORD, request, channel);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/** The stored transaction PIN of a user, or "-" when there is none. */
	public static String getPin(String userid) {
		// The look-up ignores case; "-" also comes back for a null PIN or a query error.
		return queryOne("select TXN_PIN from MOB_CUSTOMER_MASTER where upper(USER_ID)=upper(?)", userid, "-");
	}

	/** STATUS of the user in "username", or "N" for a user not registered here. */
	public static String getUserstatusByuserid(JSONObject request) {
		String username = request.has("username") ? request.getString("username") : "";
		return queryOne("select STATUS from MOB_CUSTOMER_MASTER where upper(USER_ID)=upper(?)", username, "N");
	}

	/** The user's primary account, or "-". */
	public static String getAccountNumber(String userid) {
		// Only the account flagged P is returned; if several P rows exist, the first row returned
		// wins.
		return queryOne("select MAD.ACCT_NO from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD where MCM.ID=MAD.CUST_ID"
				+ " and upper(MCM.USER_ID)=upper(?) and MAD.PRIM_FLAG='P'", userid, "-");
	}

	/** Stores an OTP sent for registration or a forgotten password. */
	public static void otpgenForRegistration(String accountNo, String mobileNo, String channel, String otp) {
		// The account number is stored in USER_ID, the column updateForgetPassword validates
		// against.
		insertOtp(accountNo, mobileNo, otp, channel, REG_OTP);
	}

	/** The security questions a new user picks from: [{sqid, sqs}]. */
	public static JSONArray securityQuesList() {
		JSONArray questions = new JSONArray();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select SQ_ID, QUESTION from SECURITY_QUESTIONS order by SQ_ID");
			rs = pstmt.executeQuery();
			while (rs.next()) {
				// Each row becomes {sqid, sqs}; on an error the questions read so far are
				// returned.
				questions.put(new JSONObject().put("sqid", rs.getString(1)).put("sqs", rs.getString(2)));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return questions;
	}

	/** STATUS of the customer registered with this mobile number, or "N" when there is none. */
	public static String userStatus(String mobileNo) {
		// The number is normalised with getMobNo before matching, the same form registerCustomer
		// stores.
		return queryOne("select MCM.STATUS from MOB_CUSTOMER_MASTER MCM , MOB_CONTACT_INFO MCI where MCM.ID=MCI.CUST_ID"
				+ " and MCI.MOBILE_NUMBER=?", CommonUtil.getMobNo(mobileNo), "N");
	}

	/**
	 * Registers a bank customer for mobile banking: MOB_CUSTOMER_MASTER (transaction PIN txnpin,
	 * status A), the primary account, the mobile number and the security answer. False when it
	 * could not be stored (nothing is kept then).
	 */
	public static boolean registerCustomer(String userid, AccountListDao customer, String txnpin, JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		boolean status = false;
		try {
			connection = ConnectionHelper.getConnection();
			// The id is drawn first so that all four inserts share it, as ID in the master row and
			// CUST_ID in the others.
			pstmt = connection.prepareStatement("select MOB_CUSTOMER_SEQ.NEXTVAL from dual");
			rs = pstmt.executeQuery();
			rs.next();
			long id = rs.getLong(1);
			// Each statement is closed before pstmt is reassigned; only the last one is left for
			// the finally block.
			pstmt.close();
			pstmt = connection.prepareStatement("INSERT INTO MOB_CUSTOMER_MASTER(ID,USER_ID,FIRST_NAME,LAST_NAME,EMAILID,M_PRD_CODE,APP_TYPE,"
					+ "TXN_PIN,TXN_PIN_STATUS,LOGIN_STATUS,CUST_TYPE,STATUS,MOBILE_STATUS) VALUES(?,upper(?),?,?,?,'MOBPRD','MOBILE',?,'C','N','M','A','A')");
			pstmt.setLong(1, id);
			pstmt.setString(2, userid);
			pstmt.setString(3, customer.getFirstname());
			pstmt.setString(4, customer.getLastname());
			pstmt.setString(5, customer.getCustomeremail());
			pstmt.setString(6, txnpin);
			pstmt.executeUpdate();
			pstmt.close();
			pstmt = connection.prepareStatement("INSERT INTO MOB_ACCT_DATA(CUST_ID,ACCT_NO,PRIM_FLAG) VALUES(?,?,'P')");
			pstmt.setLong(1, id);
			pstmt.setString(2, customer.getAccountnumber());
			pstmt.executeUpdate();
			pstmt.close();
			pstmt = connection.prepareStatement("INSERT INTO MOB_CONTACT_INFO(CUST_ID,MOBILE_NUMBER,CUST_TYPE) VALUES(?,?,'M')");
			pstmt.setLong(1, id);
			pstmt.setString(2, CommonUtil.getMobNo(customer.getMobilenumber()));
			pstmt.executeUpdate();
			pstmt.close();
			pstmt = connection.prepareStatement("INSERT INTO MOB_SECURITY_ANSWERS(CUST_ID,SQ_ID,SQ_QUESTION,SQ_ANSWER) VALUES(?,?,?,?)");
			pstmt.setLong(1, id);
			pstmt.setString(2, request.has("sqid") ? request.getString("sqid") : "");
			pstmt.setString(3, request.has("sqs") ? request.getString("sqs") : "");
			pstmt.setString(4, request.has("sqans") ? request.getString("sqans") : "");
			pstmt.executeUpdate();
			// A single commit follows the last insert, and status turns true only after it
			// succeeds.
			connection.commit();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return status;
	}

	/** Inserts an issued OTP (status O) into OTP_DATA_TABL. */
	public static boolean insertOtp(String userId, String mobileNo, String otp, String channel, String transType) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		int i = 0;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("INSERT INTO OTP_DATA_TABL(REF_NO,USER_ID,MOBILE_NO,OTP,CHANNEL,TRANS_DTTM,OTP_STATUS,TRANS_TYPE)"
					+ " values(ACT_OTP_SEQ.NEXTVAL,?,?,?,?,sysdate,'O',?)");
			pstmt.setString(1, userId);
			pstmt.setString(2, mobileNo);
			pstmt.setString(3, otp);
			pstmt.setString(4, channel);
			pstmt.setString(5, transType);
			i = pstmt.executeUpdate();
			connection.commit();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		// True only when exactly one row was inserted; a failure leaves i at 0.
		return i == 1;
	}

	/**
	 * Checks an OTP of one type issued for keyValue (in column keyColumn, USER_ID or MOBILE_NO):
	 * 00 and marked used (S); 01 older than otptime minutes; 02 already used; 03 unknown.
	 */
	public static JSONObject validateOtp(String otp, String keyColumn, String keyValue, String transType) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();
		String timediff = null;
		String otpstatus = null;
		try {
			connection = ConnectionHelper.getConnection();
			// Minutes since issue are rounded, e.g. 4 min 40 s counts as 5. keyColumn is part of
			// the SQL text, not a bound value; the callers shown pass USER_ID or MOBILE_NO.
			pstmt = connection.prepareStatement("select round((sysdate-TRANS_DTTM)* 24 * 60) AS minutes ,OTP_STATUS from OTP_DATA_TABL"
					+ " where OTP=? and upper(" + keyColumn + ")=upper(?) and TRANS_TYPE=? order by REF_NO");
			pstmt.setString(1, otp);
			pstmt.setString(2, keyValue);
			pstmt.setString(3, transType);
			rs = pstmt.executeQuery();
			// Rows are ordered by REF_NO, so after the loop the values are those of the newest
			// matching OTP.
			while (rs.next()) {
				timediff = rs.getString(1);
				otpstatus = rs.getString(2);
			}
			if (timediff == null) {
				responseJson.put("respcode", "03");
				responseJson.put("respdesc", "Invalid Otp or User");
			} else if (Long.parseLong(timediff) > Long.parseLong(resbun.getString("otptime").trim())) {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Otp Expired");
			} else if ("S".equals(otpstatus)) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Invalid Otp");
			} else {
				// Every row with this OTP, key and type is marked S, not only the newest.
				pstmt2 = connection.prepareStatement("UPDATE OTP_DATA_TABL SET OTP_STATUS='S' WHERE OTP=? and upper(" + keyColumn
						+ ")=upper(?) and TRANS_TYPE=?");
				pstmt2.setString(1, otp);
				pstmt2.setString(2, keyValue);
				pstmt2.setString(3, transType);
				pstmt2.executeUpdate();
				connection.commit();
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
			}
			logger.info("keyValue [" + keyValue + "] transType [" + transType + "] responseJson [" + responseJson + "]");
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Errors report 03, the same code as an unknown OTP, with a different respdesc.
			responseJson.put("respcode", "03");
			responseJson.put("respdesc", "Service Error");
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/** First column of the first row of a one-parameter query, or dflt. */
	public static String queryOne(String query, String value, String dflt) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String result = dflt;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(query);
			pstmt.setString(1, value);
			rs = pstmt.executeQuery();
			// A null first column returns dflt just like an empty result, and so does any error.
			if (rs.next() && rs.getString(1) != null) {
				result = rs.getString(1);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return result;
	}
}
