/*
 * Returns the account number of a user's row flagged 'P' in MOB_ACCT_DATA, or null. getAcc takes a
 * connection from ConnectionHelper, runs one parameterized select, reads at most one row and
 * closes the result set, statement and connection in finally.
 */
package com.dorvenex.tortaza.userprofileservice;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class GetPrimaryAccount {

	private static Logger logger = Logger.getLogger(GetPrimaryAccount.class);

	public static void main(String[] args) {
		System.out.println(getAcc("testuser1"));
	}

	public static String getAcc(String userid) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String getPrimaryAccount = null;

		JSONObject responseJson = new JSONObject();
		ResultSet resultSet = null;
		String primaryAcc = null;

		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			// Both sides are upper-cased, so user ids match regardless of case. A user with no
			// MOB_CONTACT_INFO row finds no account because of the join.
			getPrimaryAccount = "select distinct MCM.FIRST_NAME ,MAD.ACCT_NO   from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD , MOB_CONTACT_INFO MCI \r\n" + 
					"where MCM.ID=MAD.CUST_ID and MCM.ID=MCI.CUST_ID and   upper(MCM.USER_ID)=upper(?) and  MAD.PRIM_FLAG='P'";

			logger.info(" userid [" + userid + "] getAcc   query " + getPrimaryAccount);
			pstmt = connection.prepareStatement(getPrimaryAccount);
			pstmt.setString(1, userid);
			resultSet = pstmt.executeQuery();
			
			// Only the first row is read and the query has no ORDER BY, so several matches give
			// whichever row the database returns first. No row, or any caught exception, leaves
			// primaryAcc null.
			if (resultSet.next()) {
				primaryAcc = resultSet.getString(2);
			}

			logger.info(" userid [" + userid + "] updateBvn  Response " + primaryAcc);
		} catch (Exception ex) {
			logger.error(" userid [" + userid + "] getAcc failed", ex);
		} finally {
			ConnectionHelper.closeResultSet(resultSet);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return primaryAcc;
	}

}
