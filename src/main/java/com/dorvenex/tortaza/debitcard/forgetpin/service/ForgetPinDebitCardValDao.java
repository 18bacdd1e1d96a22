/*
 * Database access for the debit-card forgotten-PIN flow. updatePin writes a new transaction PIN to
 * the customer master row, found by user id or, for USSD, by mobile number, and sends an SMS when
 * a row changed. forgetPinData logs each attempt in an audit table, and getCustomerId looks up a
 * customer code. Each method opens and closes its own connection, and the two writing methods
 * commit on success and roll back on error. Exceptions are caught and turned into default return
 * values rather than thrown.
 */
package com.dorvenex.tortaza.debitcard.forgetpin.service;

import com.dorvenex.ubn.dao.CommonDao;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class ForgetPinDebitCardValDao {
	private static Logger logger;
	static {
		logger = Logger.getLogger(ForgetPinDebitCardValDao.class);
	}
	
	public static boolean updatePin(JSONObject objRequest) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		String userid;
		String channel;
		String newpin;
		boolean status = false;
		try {
			// A copy is logged with newpin removed, leaving objRequest intact for the reads that
			// follow.
			JSONObject loggedRequest = new JSONObject(objRequest.toString());
			loggedRequest.remove("newpin");
			logger.debug("REQUEST1 "+ loggedRequest);
			newpin = objRequest.getString("newpin");
			// username wins over userid, and an empty string is used if neither key is present.
			userid = (objRequest.has("username")) ? objRequest.getString("username") : ((objRequest.has("userid")) ? objRequest.getString("userid") : "");
			channel = objRequest.getString("channel");
			conn = ConnectionHelper.getConnection();
			String Query = null;
			// Only MOBILE and USSD set a query.
			if("MOBILE".equals(channel)) {
				// Lower-cased to match the lower(USER_ID) comparison in the query.
				userid = userid.toLowerCase();
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=? WHERE lower(USER_ID)=?";
			} else if("USSD".equals(channel)) {
				// USSD callers are identified by mobile number, which the subquery maps to a
				// customer through MOB_CONTACT_INFO.
				userid = ServiceManager.getMobileNo(userid);
				logger.info("userid|"+userid+"|changed mobilenumber|"+userid);
				Query = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN=? WHERE ID=( SELECT CUST_ID FROM MOB_CONTACT_INFO WHERE MOBILE_NUMBER= ? )";
			}
			logger.info("userid|" + userid + "|Channel|" + channel + "|Query [" + Query + "]");
			pstmt = conn.prepareStatement(Query);
			pstmt.setString(1, newpin);
			pstmt.setString(2, userid);
			int count = pstmt.executeUpdate();
			conn.commit();
			logger.debug("Count [" + count + "]");
			// Zero rows means no matching customer, so false is returned and no SMS is sent.
			if (count == 0) {
				status = false;
			} else {
				status = true;
				// Sent only after the commit, with the resolved id (the mobile number for USSD).
				CommonDao.sendSms(userid, "CHANGE_PIN", objRequest, channel);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rollback is only attempted if a connection was obtained, and status stays false.
			try {
				if (conn != null) {
					conn.rollback();
				}
				logger.error("Error Occured..!" + ex.getLocalizedMessage());
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return status;
	}
	
	/**
	 * Returns the inserted row count, 1 on success and 0 if anything fails.
	 */
	public static int forgetPinData(String userid, String channel, String respCode, String respMsg, String twoFaAuthType, String dcLastFourDig) {
		Connection connection = null;
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        int count = 0;
        try {

                connection = ConnectionHelper.getConnection();
                        // FPTID comes from FORGET_PIN_SEQ and TRANS_DTTM from SYSDATE on the
                        // database, while the six placeholders follow the parameter order.
                        String forgetpinQuery = "INSERT INTO FORGET_PIN_TBL(FPTID,USERID,TRANS_DTTM,CHANNEL,RESP_CODE,RESP_MSG,TWOFA_AUTH_TYPE,DC_LAST_FOURDIGIT) VALUES(FORGET_PIN_SEQ.nextval,?,SYSDATE,?,?,?,?,?)";
                        logger.info("forgetpinQuery [" + forgetpinQuery + "]");
                        pstmt = connection.prepareStatement(forgetpinQuery);
                        pstmt.setString(1, userid);
                        pstmt.setString(2, channel);
                        pstmt.setString(3, respCode);
                        pstmt.setString(4, respMsg);
                        pstmt.setString(5, twoFaAuthType);
                        pstmt.setString(6, dcLastFourDig);
                        count = pstmt.executeUpdate();
                        connection.commit();



        } catch (Exception ex) {ex.printStackTrace();
            try {
                if (connection != null) {
                    connection.rollback();
                }

                logger.error("Error Occured..!" + ex.getLocalizedMessage());
            } catch (SQLException e) {

                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            ConnectionHelper.closeResultSet(rs);
            ConnectionHelper.closePreparedStatement(pstmt);
            ConnectionHelper.closeConnection(connection);
        }
        return count;

    }
	
	/**
	 * Returns "-" both when no row matches and on error, so callers cannot tell these apart.
	 */
	public static String getCustomerId(String userid) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String custid = "-";
		try {
			conn = ConnectionHelper.getConnection();
			// upper() on both sides makes the match case-insensitive, and if several rows match
			// only the first is read.
			String custQuery = "select CUSTOMER_CODE CUSTOMER_CODE from MOB_CUSTOMER_MASTER where upper(USER_ID)=upper(?) ";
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
}
