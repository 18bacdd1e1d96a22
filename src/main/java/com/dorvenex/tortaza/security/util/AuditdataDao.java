package com.dorvenex.tortaza.security.util;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Records every routed request and its answer in AUDIT_DATA, one row per call.
 */
public class AuditdataDao {
	private static Logger logger = Logger.getLogger(AuditdataDao.class);

	/**
	 * Inserts reqtype, channel, user (username, else userid, else user), both JSON texts and the
	 * answer's respcode. Failures are logged, never thrown.
	 */
	public static void auditData(JSONObject request, JSONObject response) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String auditQry = "INSERT INTO AUDIT_DATA (SNO, REQTYPE, CHANNEL, USERNAME, REQUEST_DATA, RESPONSE_DATA, RESPCODE, AUDIT_DTTM) "
				+ "VALUES (AUDIT_DATA_SEQ.NEXTVAL, ?, ?, ?, ?, ?, ?, sysdate)";
		try {
			JSONObject req = request == null ? new JSONObject() : request;
			JSONObject resp = response == null ? new JSONObject() : response;
			String username = req.optString("username", req.optString("userid", req.optString("user", "")));
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(auditQry);
			pstmt.setString(1, req.optString("reqtype", ""));
			pstmt.setString(2, req.optString("channel", ""));
			pstmt.setString(3, username);
			pstmt.setString(4, req.toString());
			pstmt.setString(5, resp.toString());
			pstmt.setString(6, resp.optString("respcode", ""));
			pstmt.executeUpdate();
			connection.commit();
		} catch (Exception e) {
			logger.error("Audit insert failed", e);
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}
}
