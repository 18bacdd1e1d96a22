/*
 * Data-access helpers for user profile changes. Each method opens its own connection from
 * ConnectionHelper, runs one parameterized statement and closes its resources in finally. Three
 * methods append an audit row to USER_PROFILE_UPDATE_TBL for an email, BVN or phone change. Two
 * write the new value directly to MOB_CUSTOMER_MASTER or MOB_CONTACT_INFO. validateMobileNo checks
 * whether a number, in any of three spellings, is already stored. Each writer returns JSON whose
 * respcode starts at '01' and becomes '00' only when at least one row is affected, so every
 * exception path reports failure.
 */
package com.dorvenex.tortaza.userprofileservice;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class UserProfileUpdateDao {

	private static Logger logger = Logger.getLogger(UserProfileUpdateDao.class);

	/**
	 * Records an email change attempt rather than changing the email. respCode and respMsg are
	 * stored as given, while the returned respcode only shows whether the insert affected a row.
	 * ID comes from the sequence and TRANS_DATE from the database clock. A null jrequest or
	 * jresponse throws on toString, is caught, and yields '01'.
	 */
	public static JSONObject updateEmail(String userid, String email, String oldemail, String channel, 
			String respCode, String respMsg, JSONObject jrequest, JSONObject jresponse) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String updateEmailQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			updateEmailQry = "INSERT into USER_PROFILE_UPDATE_TBL(ID ,USER_ID,EMAIL,"
					+ "CHANNEL,RESPONSE_CODE,RESPONSE_DESC,JREQUEST,JRESPONSE,"
					+ "OLD_EMAIL,TRANS_TYPE,TRANS_DATE)"
					+ "VALUES(USER_PROFILE_UPDATE_TBL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,sysdate) ";
			logger.info(" userid [" + userid + "]updateEmail query " + updateEmailQry);
			pstmt = connection.prepareStatement(updateEmailQry);
			pstmt.setString(1, userid);
			pstmt.setString(2, email);
			pstmt.setString(3, channel);
			pstmt.setString(4, respCode);
			pstmt.setString(5, respMsg);
			pstmt.setString(6, jrequest.toString());
			pstmt.setString(7, jresponse.toString());
			pstmt.setString(8, oldemail);
			pstmt.setString(9, "UPDATE_EMAIL");

			i = pstmt.executeUpdate();

			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			// Commit is reached only after executeUpdate returns. When an exception is thrown it
			// is skipped, and no rollback is issued here.
			connection.commit();
			logger.info(" userid [" + userid + "] updateEmail  DB inserted Response " + i);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;

	}
	
	/**
	 * Sets EMAILID on every MOB_CUSTOMER_MASTER row whose upper-cased USER_ID equals the
	 * upper-cased userid, so 'testuser2' and 'TestUser2' reach the same rows, and i counts them. A
	 * null userid throws at toUpperCase before anything runs and returns '01'.
	 */
	public static JSONObject updateEmailonCeva(String userid, String email) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String updateEmailQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			updateEmailQry = "update MOB_CUSTOMER_MASTER set EMAILID=? "
					+ "where upper(USER_ID)=?";
			logger.info(" userid [" + userid + "]updateEmail query " + updateEmailQry);
			pstmt = connection.prepareStatement(updateEmailQry);
			pstmt.setString(1, email);					
			pstmt.setString(2, userid.toUpperCase());

			i = pstmt.executeUpdate();
			System.out.println("USerid ::"+userid+" email :: "+ email +" count>>"+i);
			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			connection.commit();
			logger.info(" userid [" + userid + "] updateEmail  DB inserted Response " + i);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;

	}
	
	/**
	 * The subquery has to yield one ID. If no customer matches, CUST_ID is compared with NULL, no
	 * row changes, and the result is '01'. If several customers match, the database rejects the
	 * scalar subquery, the exception is caught, and the result is '01'. Every contact row of the
	 * matched customer gets the new number.
	 */
	public static JSONObject updatePhoneonCeva(String userid, String mobileNo) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String updateMobNoQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			updateMobNoQry = "update MOB_CONTACT_INFO set MOBILE_NUMBER=? "
					+ "where CUST_ID=(select ID from  MOB_CUSTOMER_MASTER where upper(USER_ID)=?)";
			logger.info(" userid [" + userid + "]updatePhoneonCeva query " + updateMobNoQry);
			pstmt = connection.prepareStatement(updateMobNoQry);
			pstmt.setString(1, mobileNo);					
			pstmt.setString(2, userid.toUpperCase());

			i = pstmt.executeUpdate();

			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			connection.commit();
			logger.info(" userid [" + userid + "] updateMobile  DB inserted Response " + i);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;

	}

	/**
	 * The same audit insert as updateEmail, filling BVN_NO and OLD_BVN_NO under TRANS_TYPE
	 * 'UPDATE_BVN'. Keep the nine placeholders and the setString indexes in step with the column
	 * list.
	 */
	public static JSONObject updateBvn(String userid, String bvn, String oldbvn, String channel,
			String respCode, String respMsg, JSONObject jrequest, JSONObject jresponse) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String updateBvnQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			updateBvnQry = "INSERT into USER_PROFILE_UPDATE_TBL(ID ,USER_ID,BVN_NO,"
					+ "CHANNEL,RESPONSE_CODE,RESPONSE_DESC,JREQUEST,JRESPONSE,OLD_BVN_NO,TRANS_TYPE,TRANS_DATE)"
					+ "VALUES(USER_PROFILE_UPDATE_TBL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,sysdate) ";

			logger.info(" userid [" + userid + "]updateBvn query " + updateBvnQry);
			pstmt = connection.prepareStatement(updateBvnQry);
			pstmt.setString(1, userid);
			pstmt.setString(2, bvn);
			pstmt.setString(3, channel);
			pstmt.setString(4, respCode);
			pstmt.setString(5, respMsg);
			pstmt.setString(6, jrequest.toString());
			pstmt.setString(7, jresponse.toString());
			pstmt.setString(8, oldbvn);
			pstmt.setString(9, "UPDATE_BVN");

			i = pstmt.executeUpdate();

			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			connection.commit();
			logger.info(" userid [" + userid + "] updateBvn DB inserted Response " + i);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * Audit insert for a phone change, storing MOBILE_NO and OLD_MOBILE_NO under TRANS_TYPE
	 * 'UPDATE_PHONE'. Its parameter order matches updateEmail and updateBvn.
	 */
	public static JSONObject updatePhoneNumber(String userid, String phone, String oldphoneNumber,
			String channel, String respCode, String respMsg, JSONObject jrequest, JSONObject jresponse) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String updatePhoneNumberQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");

			connection = ConnectionHelper.getConnection();
			updatePhoneNumberQry = "INSERT into USER_PROFILE_UPDATE_TBL(ID ,USER_ID,MOBILE_NO,"
					+ "CHANNEL,RESPONSE_CODE,RESPONSE_DESC,JREQUEST,JRESPONSE,"
					+ "OLD_MOBILE_NO,TRANS_TYPE,TRANS_DATE)"
					+ "VALUES(USER_PROFILE_UPDATE_TBL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,sysdate) ";

			logger.info(" userid [" + userid + "]updatePhoneNumber  query " + updatePhoneNumberQry);
			pstmt = connection.prepareStatement(updatePhoneNumberQry);
			pstmt.setString(1, userid);
			pstmt.setString(2, phone);
			pstmt.setString(3, channel);
			pstmt.setString(4, respCode);
			pstmt.setString(5, respMsg);
			pstmt.setString(6, jrequest.toString());
			pstmt.setString(7, jresponse.toString());
			pstmt.setString(8, oldphoneNumber);
			pstmt.setString(9, "UPDATE_PHONE");

			i = pstmt.executeUpdate();

			if (i >= 1) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			connection.commit();
			logger.info(" userid [" + userid + "] updatePhoneNumber DB inserted  Response " + i);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}
	
	/**
	 * Returns true when any of the three forms of the number exists in MOB_CONTACT_INFO. The JSON
	 * built here only feeds the log line. A null mobileno throws at length(), is caught, and gives
	 * false.
	 */
	public static boolean validateMobileNo(String mobileno) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String validateMobileNoQry = null;
		boolean flag = false; 
		int i = 0;
		JSONObject responseJson = new JSONObject();
		ResultSet rs =null;
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went wrong");
			
			String mobileno1 = null;
			String mobileno2= null;
			String mobileno3= null;
			
			// derive the local, 0-prefixed and 234-prefixed forms of the number
			int len=mobileno.length();
			// Example: '2340000000003' has 13 characters, skips the first two branches, and gives
			// '0000000003', '00000000003' and the input itself. A 10-character input counts as the
			// local form even if it starts with 0. If no branch matches, all three stay null; a
			// comparison with NULL never matches, so the count is 0.
			if(len==10) {
				mobileno1=mobileno;
				mobileno2="0"+mobileno;
				mobileno3="234"+mobileno;
			}else if(mobileno.startsWith("0") && len==11) {
				mobileno1=mobileno.substring(1, len);
				mobileno2=mobileno;
				mobileno3="234"+mobileno.substring(1, len);
			}else if(mobileno.startsWith("234") || len==13) {
				mobileno3=mobileno;
				mobileno1=mobileno.substring(3, len);
				mobileno2="0"+mobileno.substring(3, len);
			}
			System.out.println(mobileno1+" hello "+mobileno2+ " by "+mobileno3);

			connection = ConnectionHelper.getConnection();
			validateMobileNoQry = "select count(*) from MOB_CONTACT_INFO WHERE "
					+ "MOBILE_NUMBER in(?,?,?)";

			logger.info(" Mobileno  [" + mobileno + "]validateMobileNo query " + validateMobileNoQry);
			pstmt = connection.prepareStatement(validateMobileNoQry);
			pstmt.setString(1, mobileno1);
			pstmt.setString(2, mobileno2);
			pstmt.setString(3, mobileno3);
			rs = pstmt.executeQuery();
			// count(*) yields exactly one row, so i ends up holding the number of matching
			// contacts.
			while(rs.next()) {
				i=rs.getInt(1);
			}

			if (i >= 1) {
				flag=true;
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
			}
			logger.info(" Mobileno  [" + mobileno + "] validateMobileNo  DB  Response " + i + " Response " + responseJson+"|flag|"+flag);

		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return flag;

	}

	public static void main(String[] args) {
		System.out.println(UserProfileUpdateDao.validateMobileNo("2340000000003"));
	}

}
