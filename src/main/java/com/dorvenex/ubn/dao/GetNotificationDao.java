/*
 * Reads the latest pushed campaign messages, joining each campaign assignment to its template
 * text, and returns them as a JSON array together with a response code.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

public class GetNotificationDao {

	private static Logger logger = Logger.getLogger(GetNotificationDao.class);

	/** 
	 * Returns the ten most recent pushed campaign notifications.
	 * 
	 * @param request
	 * @return notification details.
	 */
	public static JSONObject getNotifications(JSONObject request) {
		
		JSONObject responseJson = new JSONObject();

		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONArray dataList = new JSONArray();
		JSONObject jsonObj = null;

		try {

			conn = ConnectionHelper.getConnection();
			
			// Ordering happens in the innermost query before rownum is assigned, so rn is the
			// position by newest maker date and the outer filter keeps positions 1 to 10; only
			// assignments with PUSH_FLAG 'C' are included.
			String qry ="select * from ( select createdDate,message ,title, rownum rn from ( "
					+ "select ca.makerdttm createdDate,ca.TEMP_NAME title,ctm.TEMPLATE message from camp_assign ca,CAMP_TEMPLATE_MASTER ctm where ca.TEMP_NAME=ctm.TEMPLATE_ID and ca.PUSH_FLAG='C' order by MAKERDTTM desc "
					+ " )) where rn between 1 and 10";
			
			
			pstmt = conn.prepareStatement(qry);
			rs = pstmt.executeQuery();
			while (rs.next()) {
				jsonObj = new JSONObject();
				jsonObj.put("date", rs.getString("createdDate"));
				jsonObj.put("message", rs.getString("message"));
				jsonObj.put("title", rs.getString("title"));
				// count carries that position as a string, with 1 for the newest.
				jsonObj.put("count", rs.getString("rn"));
				dataList.put(jsonObj);
			}

			// An empty result is reported as code 78 rather than an empty array; if the query
			// throws, no code is set and an empty object is returned.
			if (dataList.length() == 0) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "No Notifications Found");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("getNotifications", dataList);
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		
		return responseJson;
	}
	
	public static void main(String[] args) {
		System.out.println(getNotifications(new JSONObject()));
	}
}
