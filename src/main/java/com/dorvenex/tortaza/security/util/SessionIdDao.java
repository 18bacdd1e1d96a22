/*
 * Tracks login state per user in MOB_CUSTOMER_MASTER. Issuing a session stores its id, sets
 * LOGIN_STATUS to Y and stamps LAST_HIT_TIME; logout sets the status to N; each successful check
 * refreshes the hit time, which gives a sliding idle window. LAST_HIT_TIME is written as epoch
 * milliseconds in string form and read back with Long.parseLong, so every writer must keep that
 * format. Users are matched by their uppercased id against upper(USER_ID), and sessions by exact
 * SESSION_ID. Each method opens, commits and closes its own connection.
 */
package com.dorvenex.tortaza.security.util;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class SessionIdDao extends SessionConstants {

	/**
	 * SESSION_ID is left in place, so a later check with that id still finds the row and reports
	 * SES_LOG_OUT rather than SES_INVAILID.
	 */
	private static final String UPDATE_STATUS = "UPDATE MOB_CUSTOMER_MASTER SET LOGIN_STATUS='N',LAST_HIT_TIME=? WHERE upper(USER_ID)=?";

	/**
	 * Overwriting SESSION_ID means the user's previous session id no longer matches any row, so
	 * checks with it report SES_INVAILID.
	 */
	private static final String UPDATE_SESSIONID = "UPDATE MOB_CUSTOMER_MASTER SET LOGIN_STATUS='Y',LAST_HIT_TIME=?,SESSION_ID=? WHERE upper(USER_ID)=?";

	private static final String SESSIONID_VAILID_QUERY = "select LOGIN_STATUS, LAST_HIT_TIME from MOB_CUSTOMER_MASTER where SESSION_ID=?";

	private static final String SESSIUONID_UPDATE_STATUS = "UPDATE MOB_CUSTOMER_MASTER SET LAST_HIT_TIME=? WHERE SESSION_ID=?";

	private static Logger logger = Logger.getLogger(SessionIdDao.class);

	public static void main(String args[]) {
		try {

			System.out.println(isVailidSession("XXXXXXXXXXXXXX"));
			JSONObject request = new JSONObject();
			request.put("reqtype", "LOGOUT_USER");
			request.put("channel", "MOBILE");
			request.put("username", "2340000000000");
			System.out.println("------------ End ----------------");

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads "username" from the request; if the key is missing, getString throws and the caller
	 * gets an empty JSON object.
	 */
	public static JSONObject updateLogoutStatus(JSONObject reqobj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		int result = 0;
		long currentTime = 0;
		JSONObject responseJson = new JSONObject();
		try {

			String userId = reqobj.getString("username");
			userId = userId.toUpperCase();
			currentTime = System.currentTimeMillis();
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(UPDATE_STATUS);
			pstmt.setString(1, String.valueOf(currentTime));
			pstmt.setString(2, userId);
			result = pstmt.executeUpdate();
			// result is the number of matched rows: at least one gives respcode 00, and zero,
			// meaning no user with that id, gives 01.
			if (result > 0) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "Session Logout Fail");
			}
			connection.commit();
			logger.info(new StringBuilder("Final Status [").append(result).append("]").toString());
			System.out.println(new StringBuilder("USERID|").append(userId).append("|Final Status [").append(result)
					.append("]").toString());
		} catch (Exception e) {
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			// The catch may run before any response fields are put, so the returned object can be
			// empty.
			return responseJson;
		} finally {
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;

	}

	/**
	 * Failures are only printed and nothing is returned, so the caller cannot tell whether the
	 * session id was stored.
	 */
	public static void updateuserSessionId(String userId, String sessionId) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		int result = 0;
		long transTime = 0;
		try {
			userId = userId.toUpperCase();

			transTime = System.currentTimeMillis();
			System.out.println(
					new StringBuilder("Before get Connection userId|").append(userId).toString());
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(UPDATE_SESSIONID);
			System.out.println(new StringBuilder("UPDATE_SESSIONID|").append(UPDATE_SESSIONID).toString());
			pstmt.setString(1, String.valueOf(transTime));
			pstmt.setString(2, sessionId);
			pstmt.setString(3, userId);
			result = pstmt.executeUpdate();
			connection.commit();
			logger.info(new StringBuilder("Final Status [").append(result).append("]").toString());
			System.out.println(new StringBuilder("USERID|").append(userId)
					.append("|Final Status [").append(result).append("]").toString());
		} catch (Exception e) {
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return;
		} finally {
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}

	/**
	 * Updates every row carrying this session id; zero matched rows is not treated as an error.
	 */
	public static void updateTimeSessionId(String sessionId) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		int result = 0;
		long transTime = 0;
		try {
			transTime = System.currentTimeMillis();
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(SESSIUONID_UPDATE_STATUS);
			pstmt.setString(1, String.valueOf(transTime));
			pstmt.setString(2, sessionId);
			result = pstmt.executeUpdate();
			connection.commit();
			System.out.println(
					new StringBuilder("sessionId|").append(sessionId).append("|Final Status [").append(result).append("]")
							.toString());
		} catch (Exception e) {
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return;
		} finally {
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}

	/**
	 * Returns sessionstatus, status ("S" only for SUCCESS, otherwise "Z") and msg, which stays
	 * null on success. The three puts come last, so an exception anywhere earlier returns an empty
	 * object.
	 */
	public static JSONObject isVailidSession(String sessionId) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String loginStatus = "-";
		String lasthit = "";
		boolean status = false;
		long currentTime = 0;
		long userlastHit = 0;
		long diffTime = 0;
		String sessionStatus = SUCCESS;
		JSONObject respJson = new JSONObject();
		String respstatus = "Z";
		String respMsg = null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(SESSIONID_VAILID_QUERY);
			pstmt.setString(1, sessionId);
			rs = pstmt.executeQuery();

			// Only the first matching row is read if several rows share the session id.
			if (rs.next()) {
				status = true;
				loginStatus = rs.getString(1);
				lasthit = rs.getString(2);
			}
			if (status) {
				// Any status other than "N", including null, falls through to the idle-time check.
				if ("N".equals(loginStatus)) {
					respMsg = SES_LOG_OUT_MSG;
					sessionStatus = SES_LOG_OUT;
					System.out.println("Session got logged out");
				} else {
					// A null or non-numeric LAST_HIT_TIME throws NumberFormatException, which
					// sends control to the catch and returns an empty response.
					userlastHit = Long.parseLong(lasthit);
					currentTime = System.currentTimeMillis();
					diffTime = (currentTime - userlastHit);
					// toMinutes truncates, so a last hit 239000 ms ago gives 3 and is still valid,
					// while 240000 ms gives 4 and times out. A negative difference caused by clock
					// skew also counts as valid.
					long minutes = TimeUnit.MILLISECONDS.toMinutes(diffTime);
					System.out.println(new StringBuilder("sessionId|").append(sessionId).append("|Minutes|").append(minutes)
							.toString());

					if (minutes > TIME_INTERWAL) {
						respMsg = SES_TIME_OUT_MSG;
						sessionStatus = SES_TIME_OUT;
						System.out.println("Session got timeout");
					}
				}

			} else {
				respMsg = SES_INVAILID_MSG;
				sessionStatus = SES_INVAILID;
				System.out.println("InVailid Session");

			}
			System.out.println(new StringBuilder("sessionId|").append(sessionId).append("|sessionStatus|")
					.append(sessionStatus).toString());
			// Only a valid session gets its hit time refreshed, so an expired session stays
			// expired. The refresh opens its own connection, and its errors never reach this
			// method.
			if (sessionStatus.equals(SUCCESS)) {
				respstatus = "S";
				updateTimeSessionId(sessionId);
			}

			respJson.put("sessionstatus", sessionStatus);
			respJson.put("status", respstatus);
			respJson.put("msg", respMsg);

		} catch (Exception e) {
			try {
				if (connection != null)
					connection.rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();
			return respJson;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return respJson;

	}

}
