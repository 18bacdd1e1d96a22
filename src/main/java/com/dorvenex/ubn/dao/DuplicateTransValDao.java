/*
 * Guards money-moving requests against being submitted twice in quick succession by keeping a log
 * table of recent transactions. validateTrans is the entry point. It checks the request type
 * against a fixed set of watched types and pulls a user, channel, amount, source account and
 * beneficiary out of the request, using field names that differ per type. It then asks
 * isValidateTrans whether an identical VALID row exists within the last five minutes, and writes
 * the request to the same table, marked VALID or DUPLICATE, through insertTransData. Each database
 * method opens and closes its own connection, so the check and the insert are separate units of
 * work.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class DuplicateTransValDao {
	
	private static Logger logger = Logger.getLogger(DuplicateTransValDao.class);
	
	/**
	 * Request types subject to duplicate checking; the static block fills it once and later code
	 * only reads it, so validateTrans ignores any type not added here.
	 */
	static  List duplicateTransVal=null;
	static
	{
		duplicateTransVal=new ArrayList();
		duplicateTransVal.add("FUND_TRANS");
		duplicateTransVal.add("FUND_TRNS_OTHR");
		duplicateTransVal.add("PAY_BILL");
		duplicateTransVal.add("PAYNOTIFY");
		duplicateTransVal.add("PRS_ONHOLD_PMT");
		duplicateTransVal.add("RECHARGE");	
	
	}
	
	
	/**
	 * Membership test on the watched list; a null or unlisted type gives false, which makes
	 * validateTrans skip both checking and recording.
	 */
	public static boolean isValidateTrans(String requestType)
	{
		boolean status=false;
		try
		{
			status=duplicateTransVal.contains(requestType);
		}catch(Exception e)
		{
			e.printStackTrace();
		}
		return status;
	}
	
	private static String ERRNOTIFY="Duplicate Transaction Received";
	
	/**
	 * Checks a request of a watched type for a recent identical transaction and records it
	 * as VALID or DUPLICATE.
	 */
	public static JSONObject validateTrans(JSONObject request) {
		JSONObject responJson=new JSONObject();
		String userid="";
		String channel="";
		String amt="";
		String status="VALID";
		String actNo="";
		String benDet="";
		boolean trasnStatus=false;
		String flowid=null;
		String transid=null;
		try {
			// A missing reqtype throws here, before any response code is set, so the caught
			// exception returns an empty JSON object.
			String requestType=request.getString("reqtype");
			// Set before the type check so that unwatched request types return 00 SUCCESS
			// untouched; an exception thrown later also leaves this pair in place.
			responJson.put("respcode","00");
			responJson.put("respdesc","SUCCESS");
			// Optional identifiers default to empty strings; they are stored with the row (flowid
			// in the SESSIONID column) but take no part in the duplicate match.
			flowid=request.has("flowid")?request.getString("flowid"):"";
			transid=request.has("transid")?request.getString("transid"):"";
			
			if(isValidateTrans(requestType))
			{
				// Each watched type carries the same five facts under different keys, for example
				// the amount under amt for FUND_TRNS_OTHR and amountpaid for PAYNOTIFY; getString
				// throws on a missing key, so a request lacking any of the first four is neither
				// checked nor recorded.
				if("FUND_TRANS".equals(requestType))
				{
					userid=request.getString("username");
					channel=request.getString("channel");
					amt=request.getString("amount");
					actNo=request.getString("fromAcccountNumber");
					// An absent beneficiary becomes a dash, which is stored and matched literally,
					// so two requests without a beneficiary compare equal on this field.
					benDet=request.has("toacccountNumber")?request.getString("toacccountNumber"):"-";
				}else if("FUND_TRNS_OTHR".equals(requestType))
				{
					userid=request.getString("username");
					channel=request.getString("channel");
					amt=request.getString("amt");
					actNo=request.getString("OriginatorAccountNumber");
					benDet=request.has("BeneficiaryAccountNumber")?request.getString("BeneficiaryAccountNumber"):"-";
				}else if("PAY_BILL".equals(requestType))
				{
					userid=request.getString("userid");
					channel=request.getString("channel");
					amt=request.getString("amount");
					actNo=request.getString("account");
					benDet=request.has("custid")?request.getString("custid"):"-";
				}else if("PAYNOTIFY".equals(requestType)) 
				{
					userid=request.getString("userid");
					channel=request.getString("channel");
					amt=request.getString("amountpaid");
					actNo=request.getString("account");
					benDet=request.has("webguid")?request.getString("webguid"):"-";
				}else if("PRS_ONHOLD_PMT".equals(requestType)) 
				{
					userid=request.getString("userid");
					channel=request.getString("channel");
					amt=request.getString("amount");
					actNo=request.getString("account");
					benDet=request.has("cevarefrencecode")?request.getString("cevarefrencecode"):"-";
				}else if("RECHARGE".equals(requestType))
				{
					userid=request.getString("username");
					channel=request.getString("channel");
					amt=request.getString("amount");
					actNo=request.getString("acccountNumber");
					benDet=request.has("tomobile")?request.getString("tomobile"):"-";
				}

				trasnStatus=isValidateTrans(userid,channel,amt,actNo,benDet);
				logger.info("userid|"+userid+"|channel|"+channel+"|Amount|"+amt+"|status|"+status+"|"+"actNo|"+actNo+"|trasnStatus|"+trasnStatus);
				
				// Both outcomes are written to the table, but only VALID rows are matched later,
				// so a repeat does not extend the window: with identical requests at minutes 0, 3
				// and 6, minute 0 is VALID, minute 3 is DUPLICATE, and minute 6 is VALID again
				// because the minute-0 row has aged past five minutes.
				if(trasnStatus)
				{
					responJson.put("respcode","01");
					responJson.put("respdesc",ERRNOTIFY);
					status="DUPLICATE";
					// The insert's own response is discarded, so a failed write does not change
					// the code returned to the caller.
					insertTransData(userid, channel, amt, request.toString(), requestType, status, actNo, benDet,flowid,transid);
				}else
				{
					responJson.put("respcode","00");
					responJson.put("respdesc","SUCCESS");
					
					status="VALID";
					insertTransData(userid, channel, amt, request.toString(), requestType, status, actNo, benDet,flowid,transid);
				}
				logger.info("userid|"+userid+"|channel|"+channel+"|Amount|"+amt+"|status|"+status+"|"+"actNo|"+actNo+"|responJson|"+responJson);
			}
		}catch(Exception e)
		{
			e.printStackTrace();
			ExceptionDao.trackExceptions(e, "com.dorvenex.ubn.dao.DuplicateTransValDao.validateTrans");

		}
		
		return responJson;
	}
	
	/**
	 * Returns true when a VALID transaction with the same details was recorded within the last five minutes.
	 */
	public static boolean isValidateTrans(String userid,String channel,String amt,String actNo,String benDet)
	{
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String Query="";
		boolean transstatus=false;
		try
		{
			conn  = ConnectionHelper.getConnection();
			Query="SELECT USER_ID from TRANS_DUPLICATE_VAL where upper(USER_ID)=? and CHANNEL=? and AMT=? and ACT_NO=?  and STATUS='VALID' and BEN_DET=? and TRANS_DATE_TIME > (sysdate-(30/1440*60))";
			
			// Oracle date arithmetic counts in days, so 5/1440 of a day is five minutes; the
			// window is measured against the database clock that insertTransData also uses for
			// TRANS_DATE_TIME.
			Query="SELECT USER_ID from TRANS_DUPLICATE_VAL where upper(USER_ID)=? and CHANNEL=? and AMT=? and ACT_NO=?  and STATUS='VALID' and BEN_DET=? and TRANS_DATE_TIME > (sysdate-(5/1440)) ";
			logger.info("Transaction Pin Query [" + Query + "]");
			logger.info("User Name [" + userid + "]");
			System.out.println("Transaction Pin Query [" + Query + "]");
			pstmt = conn.prepareStatement(Query);
			// User ids match case-insensitively because both sides are upper-cased, while channel,
			// amount, account and beneficiary must match as exact strings, so amounts 200 and
			// 200.00 count as different transactions.
			pstmt.setString(1,userid.toUpperCase());
		    pstmt.setString(2,channel);
		    pstmt.setString(3,amt);
		    pstmt.setString(4,actNo);
		    pstmt.setString(5,benDet);
			rs = pstmt.executeQuery();
			// One matching row is enough; the selected column itself is never read.
			if(rs.next())
			{
				transstatus=true;
			}
			
		}catch(SQLException ex)
		{
			ex.printStackTrace();
			// A database error leaves transstatus false, so the request is treated as new and
			// validateTrans records it as VALID.
			ExceptionDao.trackExceptions(ex, "com.dorvenex.ubn.dao.DuplicateTransValDao.isValidateTrans");

		
		}
		finally
		{
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
			return transstatus;
	
	}
	
	
	/**
	 * Writes one log row and reports 00 when a row was inserted, 01 when the update count is zero,
	 * and keeps the initial 02 if anything threw.
	 */
	public static JSONObject insertTransData(String userid,String channel,String amount,String transreq,String transreqtype,String status,String actNo,String benDet,String flowid,String transid)
	{
		Connection connection = null;
	    PreparedStatement pstmt = null;
	    int count=0;
	    JSONObject responseJson=new JSONObject();
	    try
	    {
	    	responseJson.put("respcode","02");
			responseJson.put("respdesc","Something went wrong");
	    	connection = ConnectionHelper.getConnection();
	    	// The row id comes from the TRANS_DUPLICATE_VAL_SEQ sequence and the timestamp from
	    	// sysdate, so callers supply neither; parameters bind in column order: channel, user,
	    	// amount, raw request, type, status, account, beneficiary, session id, transaction id.
	    	String transDataQry="INSERT INTO TRANS_DUPLICATE_VAL( ID ,CHANNEL ,USER_ID,AMT,TRNS_REQ,TRANS_REQ_TYPE,TRANS_DATE_TIME,STATUS,ACT_NO, BEN_DET , SESSIONID , TRANSID )  values( TRANS_DUPLICATE_VAL_SEQ.NEXTVAL ,?,?,?,?,?,sysdate,?,?,? ,? ,? )";
	    	logger.info("userID|"+userid+"|transDataQry [" + transDataQry + "]");
	    	pstmt  = connection.prepareStatement(transDataQry);
	    	pstmt.setString(1,channel);
	    	pstmt.setString(2,userid);
	    	pstmt.setString(3,amount);
	    	pstmt.setString(4,transreq);
	    	pstmt.setString(5,transreqtype);
	    	pstmt.setString(6,status);
	    	pstmt.setString(7,actNo);
	    	pstmt.setString(8,benDet);
	    	pstmt.setString(9,flowid);
	    	pstmt.setString(10,transid);
		    count=pstmt.executeUpdate();
		    if(count>0)
	    	{
	    		responseJson.put("respcode","00");
				responseJson.put("respdesc","SUCCESS");
	    	}else
	    	{
	    		responseJson.put("respcode","01");
				responseJson.put("respdesc","FAIL");
	    	}
		    // Committed explicitly before the connection is closed; an exception before this point
		    // skips the commit and leaves the 02 response.
		    connection.commit();
	    }catch (Exception e)
	    {
	      e.printStackTrace();
	      ExceptionDao.trackExceptions(e, "com.dorvenex.ubn.dao.DuplicateTransValDao.insertTransData");

	    }
	    finally
	    {
	      ConnectionHelper.closePreparedStatement(pstmt);
	      ConnectionHelper.closeConnection(connection);
	    }
	    return responseJson;

	}
	 /**
	  * Manual runner that exercises only the RECHARGE path against a live database; the other test
	  * methods run only when this call is changed to one of them.
	  */
	 public static void main(String[] args)
	 {
		 try
		 {
			 rechargeTest();
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }	
	 /**
	  * Each test method builds a sample request of one watched type and prints the response; with
	  * a working database, running the same one twice within five minutes should print respcode 01
	  * the second time.
	  */
	 public static void fundTransTest()
	 {
		 try
		 {
			 String str="{'branchCode':'516','fromAcccountNumber':'0000000001','amount':'20000','reqtype':'FUND_TRANS','toacccountNumber':'0000000002','channel':'USSD','description':'FUND TRANSFER SHORTCODE THROU','username':'2340000000001'}";
			 JSONObject request=new JSONObject(str);
			 JSONObject duplicateRespobj=DuplicateTransValDao.validateTrans(request);
			 System.out.println("Duplicate Response :::"+duplicateRespobj);
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
	 public static void fundTransOtherTest()
	 {
		 try
		 {
			 String str="{'BeneficiaryAccountNumber':'0000000003','beneficiaryAccountName':'JOHN DOE','OriginatorAccountNumber':'0000000004','reqtype':'FUND_TRNS_OTHR','TransactionLocation':'TRANCELOCATION','channel':'USSD','amt':'2000','destBankCode':'000013','OriginatorName':'-','otype':'OPID4','username':'2340000000002'}";
			 JSONObject request=new JSONObject(str);
			 JSONObject duplicateRespobj=DuplicateTransValDao.validateTrans(request);
			 System.out.println("Duplicate Response :::"+duplicateRespobj);
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
	 
	 public static void paybillTest()
	 {
		 try
		 {
			 String str="{'amount':'5000','paymentcode':'459119','reqtype':'PAY_BILL','fee':'10','mobile':'2340000000003','custid':'1000000001','channel':'USSD','otype':'OPID4','userid':'2340000000003','account':'0000000005'}";
			 JSONObject request=new JSONObject(str);
			 JSONObject duplicateRespobj=DuplicateTransValDao.validateTrans(request);
			 System.out.println("Duplicate Response :::"+duplicateRespobj);
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }
	 
	 public static void rechargeTest()
	 {
		 try
		 {
			 String str="{'amount':'200.00','payref':'U6719564050015796315','channel':'USSD','reversalStatus':'N','balturnuptime':'109','reqtype':'RECHARGE','sttime':'1548678319991','tomobile':'2340000000004','otype':'ALL','serviceid':'113-2340000000004-1548678323082|czzdbmhhvur3ss4lveh2mlkx','frommobile':'2340000000004','acccountNumber':'0000000006','username':'2340000000004','actname':'JANE DOE'}";
			 JSONObject request=new JSONObject(str);
			 JSONObject duplicateRespobj=DuplicateTransValDao.validateTrans(request);
			 System.out.println("Duplicate Response :::"+duplicateRespobj);
		 }catch(Exception e)
		 {
			 e.printStackTrace();
		 }
	 }

}
