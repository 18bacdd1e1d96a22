/*
 * Restricts what users on the INIPRD mobile product may do. isServiceAllow looks up the user's
 * product code through isInitialProduct; any other product, or no matching user, gets 00 SUCCESS.
 * For INIPRD users, isServiceAllowForIntPrd rejects every listed request type with code 7007, and
 * allows PAY_BILL only when the bill's customer id equals the sender's own mobile number.
 * Rejections fill both respcode/respdesc and responseCode/responseMessage with the same values.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class InitialProductDao {

	private static Logger logger = Logger
			.getLogger(InitialProductDao.class);
	
	public static final String UBN_ERR_NO="This service is not allowed. To increase your limit to enable transfers, airtime purchase and bill payments, click on ACTIVATE TRANSACTION below.";
	
	/**
	 * Request types refused outright for INIPRD users; types not listed, such as RECHARGE, pass
	 * unless given extra rules the way PAY_BILL is.
	 */
	private static ArrayList disallowed_services=new ArrayList();
	
	static
	{
		disallowed_services.add( "FUND_TRANS");
		disallowed_services.add( "FUND_TRNS_OTHR");
		disallowed_services.add( "GET_TOKEN_STATUS");
		disallowed_services.add( "CAN_TOKEN");
		disallowed_services.add( "GEN_TOKEN");
		disallowed_services.add( "VALIDATEGUID");
		disallowed_services.add( "PAYNOTIFY");
		disallowed_services.add( "NAIRABET_CUST_VAL");
		disallowed_services.add( "NAIRABET_PAYMENT");
		disallowed_services.add( "PRS_ONHOLD_PMT");		
		disallowed_services.add( "GET_BOOKSTAUS");
	}
	
	/**
	 * Returns true when the user's mobile product code is INIPRD.
	 */
	public static boolean isInitialProduct(String userid ) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String query="";
		boolean initialProduct=false;
		try {
			conn  = ConnectionHelper.getConnection();
			// The user id is matched case-insensitively and only on MOBILE contact rows; only the
			// first row returned is inspected.
			query="select M_PRD_CODE "
					+ " from MOB_CUSTOMER_MASTER MCM , MOB_CONTACT_INFO MCI where MCI.CUST_ID=MCM.id and upper(MCM.USER_ID)=upper(?)  and APP_TYPE='MOBILE'";
		   logger.info("Init product Query "+query  );
		   logger.info("userid ["+userid +"]" );
			pstmt = conn.prepareStatement(query);
			pstmt.setString(1,userid);
			rs = pstmt.executeQuery();
			if(rs.next())
			{
				String mobileType=rs.getString(1);
				if("INIPRD".equals(mobileType))
				{
					initialProduct= true;
				}
			}
		} catch (SQLException ex) {
			// A database error returns false, so the user is treated as not restricted.
			ex.printStackTrace();
		}
		finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return initialProduct;
	}
	public static JSONObject isServiceAllow(JSONObject reqObj)
	{
		 JSONObject respJson=new JSONObject();
		 try
		 {
			 respJson.put("respcode", "00");
			 respJson.put("respdesc", "SUCCESS");
		 // Takes username, falling back to userid and then to an empty string.
		 String username=reqObj.has("username")?reqObj.getString("username"):(reqObj.has("userid")?reqObj.getString("userid"):"");
		 String reqtype=reqObj.has("reqtype")?reqObj.getString("reqtype"):"";
		 
		 logger.info("isServiceAllow username ["+username+"] reqtype ["+reqtype+"]");
		 boolean isInitPrd=isInitialProduct(username);
		 logger.info("isInitPrd statuc ["+isInitPrd+"]");
		 if(isInitPrd)
		 {
			 // Only INIPRD users reach the product rules; everyone else keeps the 00 SUCCESS set
			 // above.
			 respJson= isServiceAllowForIntPrd( reqtype, reqObj);
			 
		 }
		 
		 }catch(Exception e)
		 {
			 e.printStackTrace();
			 // Any exception here denies the request rather than allowing it.
			 respJson=serviceDeniedResponse();
		 }
		 return respJson;
	}
	
	public static JSONObject isServiceAllowForIntPrd( String reqType , JSONObject reqObj)
	{
		JSONObject response=new JSONObject();
		try
		{
		if(disallowed_services.contains(reqType))
		{
			response.put("respcode", "7007");
			response.put("respdesc", UBN_ERR_NO);
			response.put("responseCode", "7007");
			response.put("responseMessage", UBN_ERR_NO);
			return response;
		}else
		{
		    response.put("respcode", "00");
			response.put("respdesc", "SUCCESS");
		}
		
		// After the list check, PAY_BILL is the only type with further rules: mobile and custid
		// must be equal and non-blank, and on the MOBILE channel they must also equal the number
		// stored for userid. For example, mobile 2340000000005 with custid 2340000000005 passes
		// the first test, while a different custid is refused with the standard 7007 message.
		if("PAY_BILL".equals(reqType))
		{
			String ownMob=reqObj.getString("mobile");
			String otherMob=reqObj.getString("custid");
			logger.info("PAY_BILL | ownMob ["+ownMob+"] otherMob ["+otherMob+"]");
			boolean isSelfRecharge=isSelfRecharge(ownMob,otherMob);
			if(isSelfRecharge)
			{
				if("MOBILE".equals(reqObj.getString("channel")))
				{
					String userid=reqObj.getString("userid");
					// A missing mobile, custid, channel or userid key, or a null stored number,
					// throws and ends in the catch below with a denial; other channels skip this
					// stored-number comparison.
					String dbMobileNo=MobileNumberValidation.getMobileNo(userid);
					if(dbMobileNo.equals(ownMob))
					{
						
					}else
					{
						response.put("respcode", "7007");
						response.put("respdesc","Invalid Customer Mobile Number");
						response.put("responseCode", "7007");
						response.put("responseMessage", "Invalid Customer Mobile Number");
						return response;
					}
					
				}
			}else
			{
				response.put("respcode", "7007");
				response.put("respdesc", UBN_ERR_NO);
				response.put("responseCode", "7007");
				response.put("responseMessage", UBN_ERR_NO);
				return response;
			}
		}
		
		}catch (Exception e) {
			e.printStackTrace();
			response=serviceDeniedResponse();
		}
		return response;		
	}
	
	private static JSONObject serviceDeniedResponse()
	{
		JSONObject response=new JSONObject();
		try
		{
			response.put("respcode", "7007");
			response.put("respdesc", UBN_ERR_NO);
			response.put("responseCode", "7007");
			response.put("responseMessage", UBN_ERR_NO);
		}catch (Exception e) {
			e.printStackTrace();
		}
		return response;
	}
	
	/**
	 * Exact string comparison after rejecting a null or whitespace-only ownMob; a null OtherMob
	 * gives false.
	 */
	public static boolean isSelfRecharge(String ownMob,String OtherMob)
	{
		boolean selfRecharge=false;
		 if(ownMob!=null&&ownMob.trim().length()>0&& ownMob.equals(OtherMob))
		 {
			 selfRecharge=true;
		 }
		 
		 return selfRecharge;
	}
	 /**
	  * Sends a FUND_TRNS_OTHR request, which is on the refused list, so it prints 7007 if the user
	  * is INIPRD in the database and 00 otherwise.
	  */
	 public static void main(String args[]) 
	 {
		 try
		 {
			 String userid="sampleuser";
			  userid="customer";
			 String channel="MOBILE";
			  String ownMob="2340000000005";
				 String otherMob="2340000000005";
			 String amount="200";
			 JSONObject request=new JSONObject();
			 request.put("userid", userid);
			 request.put("reqtype", "FUND_TRNS_OTHR");
			 request.put("channel", "MOBILE");
			 request.put("amount", amount);
			 request.put("mobile", ownMob);
			 request.put("custid", otherMob);
			 System.out.println(InitialProductDao.isServiceAllow(request));
			 
		 }catch (Exception e) {
		}
		 
	    
	 }
	
}
