package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;
import com.tortaza.channel.retail.controller.CustomerAccts;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONArray;

/**
 * User names of customers migrated from the old channel.
 */
public class MigratedDataDao {

	private static Logger log = Logger.getLogger(MigratedDataDao.class);

	/**
	 * The old-channel user names recorded for any of the customer's accounts, without repeats;
	 * null when none is recorded (not a migrated customer) or the look-up fails.
	 */
	public static JSONArray getUserNameFromMigData(List<CustomerAccts> customerAccts) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray usernames = new JSONArray();
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select USER_NAME from MIGRATED_USER_DATA where ACCOUNT_NO=?");
			for (CustomerAccts acct : customerAccts) {
				pstmt.setString(1, acct.getAccountNumber());
				rs = pstmt.executeQuery();
				while (rs.next()) {
					if (!usernames.toList().contains(rs.getString(1))) {
						usernames.put(rs.getString(1));
					}
				}
				ConnectionHelper.closeResultSet(rs);
			}
			connection.commit();
		} catch (Exception e) {
			log.error("getUserNameFromMigData failed", e);
			return null;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		log.info("migrated user names " + usernames);
		return usernames.length() == 0 ? null : usernames;
	}
}
