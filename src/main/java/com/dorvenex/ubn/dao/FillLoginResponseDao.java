/*
 * Adds login profile details for one user (first name, primary account number, transaction-PIN
 * flag, mobile number and biometric flag) to a JSON object the caller supplies, reading the
 * customer, account and contact tables in one query. The same object is modified and returned, and
 * it receives default values when no row matches.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class FillLoginResponseDao {
	private static Logger logger = Logger.getLogger(FillLoginResponseDao.class);

	public static JSONObject filluserDataToResponse(String   userid , JSONObject responseJson)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String custQuery="";
		String mobilenumber="-";
		String isbio = "NOBIO";
		String customer_user = "Customer";
		String forgetPinStatus="N";
		String accountno="-";
		try
		{
			conn  = ConnectionHelper.getConnection();
			// Only the primary account (PRIM_FLAG 'P') is joined; TXN_PIN_STATUS is reported as Y
			// only when stored as F, and a null status counts as C and gives N.
			custQuery="select distinct nvl(MCM.FIRST_NAME,'Customer') FIRST_NAME ,MAD.ACCT_NO , decode(nvl(MCM.TXN_PIN_STATUS,'C'),'F','Y','N') TXN_PIN_STATUS, MCI.MOBILE_NUMBER MOBILE_NUMBER , nvl(ISBIO,'NOBIO') ISBIO     from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD , MOB_CONTACT_INFO MCI  where MCM.ID=MAD.CUST_ID and MCM.ID=MCI.CUST_ID and   upper(MCM.USER_ID)=? and  MAD.PRIM_FLAG='P'";
			
			System.out.println("cust query ::"+custQuery);
			logger.info("cust query ::"+custQuery+"]");
			pstmt = conn.prepareStatement(custQuery);
			pstmt.setString(1, userid.toUpperCase() );
			
			rs = pstmt.executeQuery();
			// If several distinct rows come back, for example one user with two contact numbers,
			// the last row read supplies every field.
			while(rs.next())
			{
				customer_user=rs.getString("FIRST_NAME");
				accountno=rs.getString("ACCT_NO");
				forgetPinStatus=rs.getString("TXN_PIN_STATUS");
				mobilenumber=rs.getString("MOBILE_NUMBER");
				isbio=rs.getString("ISBIO");
				
			}
			responseJson.put("isbio", isbio);
			responseJson.put("custuser", customer_user);
			responseJson.put("forgetpinstatus", forgetPinStatus);
			responseJson.put("mobilenumber", mobilenumber);
			responseJson.put("accountno", accountno);
			
		}catch (SQLException ex) 
		{
			// Errors are only printed; if one occurs before the puts, the caller gets its object
			// back with none of the five keys added.
			ex.printStackTrace();
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		finally
		{
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		
		return responseJson;
		
	}
	public static  void  main(String args[])
	{
		try
		{
			JSONObject responseJson=new JSONObject();
			System.out.println("Before Json Object ::"+responseJson);
			responseJson=filluserDataToResponse("0000000007" ,responseJson );
			System.out.println("After Json Object ::"+responseJson);
			
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
}
