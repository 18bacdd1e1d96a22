/*
 * Registers and checks a user's biometric key. insertBio first checks the transaction pin. In one
 * transaction it then replaces the user's MOB_BIO_DATA row with the key's SHA-256 hex and sets
 * ISBIO to 'BIO' on the customer master. bioAuth hashes the presented key and compares it with the
 * stored hash, then fills in the login details on a match.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Biometric registration and login. The device's biometric key ("biodata") is kept as its
 * SHA-256 in MOB_BIO_DATA; a registered user has ISBIO 'BIO'.
 */
public class BioDataDao {

	private static Logger logger = Logger.getLogger(BioDataDao.class);

	/**
	 * BIO_USER_AUTH: "userid" with the registered "biodata" gives 00 and the login details
	 * (FillLoginResponseDao); anything else 01.
	 */
	public static JSONObject bioAuth(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		String userid = request.has("userid") ? request.getString("userid") : "";
		String biodata = request.has("biodata") ? request.getString("biodata") : "";
		// "-" is passed as the fallback value; it cannot equal a 64-character hex digest, so an
		// unregistered user never matches.
		String stored = MobileBankingDao.queryOne("select BIO_DATA from MOB_BIO_DATA where USER_ID=upper(?)", userid, "-");
		logger.info("userid [" + userid + "] bio registered [" + !"-".equals(stored) + "]");
		// An empty key is rejected before hashing, so a blank biodata never matches.
		if (!biodata.isEmpty() && stored.equals(DigestUtils.sha256Hex(biodata))) {
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
			// The user id is lower-cased for the login-detail lookup, while the MOB_BIO_DATA
			// lookup above upper-cases it in SQL.
			responseJson = FillLoginResponseDao.filluserDataToResponse(userid.toLowerCase(), responseJson);
		} else {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Biometric Data");
		}
		return responseJson;
	}

	/**
	 * REG_BIO: registers "biodata" for "userid" once the transaction "pin" is right (78 when it
	 * is not); a new registration replaces the old one.
	 */
	public static JSONObject insertBio(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Biometric Registration Fail");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String pin = request.has("pin") ? request.getString("pin") : "";
			String biodata = request.has("biodata") ? request.getString("biodata") : "";
			// The pin is checked before any database write, so a wrong pin changes nothing.
			if (!MobileBankingDao.getPin(userid).equals(pin)) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "Invalid Pin");
				return responseJson;
			}
			// An empty key returns the 01 default without opening a connection.
			if (biodata.isEmpty()) {
				return responseJson;
			}
			connection = ConnectionHelper.getConnection();
			// Deleting before inserting, in the same transaction, leaves at most one row per user
			// from this method.
			pstmt = connection.prepareStatement("DELETE FROM MOB_BIO_DATA WHERE USER_ID=upper(?)");
			pstmt.setString(1, userid);
			pstmt.executeUpdate();
			// Each statement is closed before the variable is reused, because the finally block
			// closes only the last one.
			pstmt.close();
			pstmt = connection.prepareStatement("INSERT INTO MOB_BIO_DATA(USER_ID,BIO_DATA,TRANS_DTTM) VALUES(upper(?),?,sysdate)");
			pstmt.setString(1, userid);
			pstmt.setString(2, DigestUtils.sha256Hex(biodata));
			pstmt.executeUpdate();
			pstmt.close();
			pstmt = connection.prepareStatement("UPDATE MOB_CUSTOMER_MASTER SET ISBIO='BIO' WHERE upper(USER_ID)=upper(?)");
			pstmt.setString(1, userid);
			pstmt.executeUpdate();
			// One commit covers the delete, the insert and the ISBIO flag; a failure in any of
			// them rolls all three back, and any old registration stays in place.
			connection.commit();
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
		} catch (Exception e) {
			e.printStackTrace();
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}
}
