package com.dorvenex.tortaza.services.utils;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

/**
 * Channel messages for core error codes.
 */
public class CommonUtils {

	private static Logger logger = Logger.getLogger(CommonUtils.class);

	/**
	 * The channel message of an error code (CHANNEL_ERR_MSG of msgType), or a general failure
	 * message for a code without one.
	 */
	public static String getErrorMsgByErrCode(String errCode, String msgType) {
		String message = "Transaction failed. Please try again later";
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			conn = ConnectionHelper.getConnection();
			pstmt = conn.prepareStatement("SELECT ERR_MSG FROM CHANNEL_ERR_MSG WHERE ERR_CODE=? AND MSG_TYPE=?");
			pstmt.setString(1, errCode);
			pstmt.setString(2, msgType);
			rs = pstmt.executeQuery();
			if (rs.next()) {
				message = rs.getString(1);
			}
		} catch (Exception e) {
			logger.error("getErrorMsgByErrCode failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return message;
	}
}
