/*
 * Looks up whether a user id belongs to an agent by joining the agent table with user and
 * branch-account data. The result comes back as a JSON response with the agent's details, and it
 * falls back to the not-an-agent answer whenever no row matches or a step fails.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONObject;

/**
 * Agent status at first login.
 */
public class FirstTimeLoginDao {

	private static Logger logger = Logger.getLogger(FirstTimeLoginDao.class);

	/**
	 * AGENT_DET: for "userid", 00 with isagent Y, commonid, location, branchcode and accountno
	 * when the user is an agent; 01 with isagent N otherwise.
	 */
	public static JSONObject getAgentStatus(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();
		try {
			// The not-an-agent values go in first, so a missing row or any exception still returns
			// a complete 01 answer; a match overwrites all three keys.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Not An Agent");
			responseJson.put("isagent", "N");
			String userid = request.has("userid") ? request.getString("userid") : "";
			connection = ConnectionHelper.getConnection();
			// User ids are compared without regard to case. The left joins keep an agent row even
			// when no user-information or branch row matches, which is why the last three columns
			// can be null.
			pstmt = connection.prepareStatement("select AIC.COMMON_ID, UI.LOCATION, BCA.BRANCH_CODE, BCA.ACCOUNT_NO from AGENT_INFO_COMMON AIC"
					+ " left join USER_INFORMATION UI on UI.COMMON_ID=AIC.COMMON_ID left join BRANCH_CODE_ACCNO BCA on upper(BCA.USER_ID)=upper(AIC.USER_ID)"
					+ " where upper(AIC.USER_ID)=upper(?)");
			pstmt.setString(1, userid);
			rs = pstmt.executeQuery();
			// Only the first row is used; if the joins produce several rows, for example two
			// branch accounts for one agent, the rest are ignored.
			if (rs.next()) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("isagent", "Y");
				responseJson.put("commonid", rs.getString(1));
				// Null location, branch or account become "-" so those keys are always present.
				// Commonid is put as read, and org.json drops a key whose value is null.
				responseJson.put("location", rs.getString(2) == null ? "-" : rs.getString(2));
				responseJson.put("branchcode", rs.getString(3) == null ? "-" : rs.getString(3));
				responseJson.put("accountno", rs.getString(4) == null ? "-" : rs.getString(4));
			}
			logger.info("userid [" + userid + "] responseJson [" + responseJson + "]");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}
}
