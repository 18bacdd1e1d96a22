package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;

/**
 * Records caught exceptions in EXCEPTION_TRACK, one row per call.
 */
public class ExceptionDao {
	private static Logger logger = Logger.getLogger(ExceptionDao.class);

	/**
	 * Inserts the exception's class name and message with the name of the method that caught it.
	 * Serves the SQLException and JSONException callers too. Never throws.
	 */
	public static void trackExceptions(Exception e, String methodName) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String insertQry = "INSERT INTO EXCEPTION_TRACK (SNO, EXCEPTION_TYPE, EXCEPTION_MSG, METHOD_NAME, EXCEPTION_DTTM) "
				+ "VALUES (EXCEPTION_TRACK_SEQ.NEXTVAL, ?, ?, ?, sysdate)";
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(insertQry);
			pstmt.setString(1, e == null ? null : e.getClass().getName());
			String message = e == null ? null : e.getMessage();
			pstmt.setString(2, message != null && message.length() > 4000 ? message.substring(0, 4000) : message);
			pstmt.setString(3, methodName);
			pstmt.executeUpdate();
			connection.commit();
		} catch (Exception ex) {
			logger.error("Exception tracking failed for [" + methodName + "]", ex);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
