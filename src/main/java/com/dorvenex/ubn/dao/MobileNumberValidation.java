/*
 * Returns the mobile number registered for a user id by joining MOB_CONTACT_INFO to
 * MOB_CUSTOMER_MASTER on the customer id, with a case-insensitive match on the user id. If there
 * is no match or an error occurs, it returns "-".
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;

public class MobileNumberValidation {

	private static Logger logger = Logger
			.getLogger(MobileNumberValidation.class);

	public static String getMobileNo(String userid) {
		
		String mobileNo = "-";
		  Connection connection = null;
		  PreparedStatement pstmt = null;
		  ResultSet resultSet = null;
		  
		try {
			
			connection = ConnectionHelper.getConnection();
			String Query = "SELECT MCI.MOBILE_NUMBER FROM  MOB_CONTACT_INFO MCI,MOB_CUSTOMER_MASTER MCM WHERE MCI.CUST_ID=MCM.ID  AND  upper(MCM.USER_ID)=upper(?)";
			logger.info("userid|" + userid + "|Query|"
					+ Query);
			pstmt = connection.prepareStatement(Query);
			pstmt.setString(1, userid);
			resultSet = pstmt.executeQuery();

			// If the user has several contact rows, the last one read wins.
			while (resultSet.next()) {
				mobileNo = resultSet.getString(1);
			}

			connection.commit();
			logger.info(" userid [" + userid + "] Mobile number is  "
					+ mobileNo);

		} catch (Exception e) {

			e.printStackTrace();
			
		}finally {
			
			ConnectionHelper.closeResultSet(resultSet);	
			ConnectionHelper.closeStatement(pstmt);			
			ConnectionHelper.closeConnection(connection);
		}
		
		return mobileNo;
	}
	public static void main(String[] args) {
		System.out.println(getMobileNo("sampleuser"));
	}

}
