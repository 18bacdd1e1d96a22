/*
 * Records each Paystack transaction as one PAYSTACK_TBL row keyed by TXNREF: an insert creates it
 * with STATUS INIT, and later static methods overwrite STATUS and the columns for each stage
 * (verify, BVN, customer id, account, funding) plus the OTP retry count. Each database method
 * opens its own connection from ConnectionHelper and closes it in finally, and the PAYSTACK_TBL
 * writers commit and report respcode 00 only when exactly one row changed. It also creates and
 * checks one-time passwords in OTP_DATA_TABL, sending the code by SMS through ServiceManager, and
 * computes fees with PaystackFee and range checks against configured limits. No state is shared
 * between calls beyond the configuration read at class load.
 */
package com.dorvenex.tortaza.paystack;

import com.dorvenex.ubn.dao.AccountOpenOtpServiceDao;
import com.dorvenex.ubn.dao.FundTransferDao;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.json.JSONException;
import org.json.JSONObject;

public class PayStackDao {

	private static Logger logger =  Logger.getLogger(PayStackDao.class);
	/**
	 * Loaded once at class initialisation; if the bundle or either PAYSTACK key is missing,
	 * ResourceBundle throws and the class fails to initialise. The otptime key is read later, on
	 * each OTP validation.
	 */
	private static ResourceBundle resbun = ResourceBundle.getBundle("configs/common");
	private static String paystackMinAmt = resbun.getString("PAYSTACK_MINAMT").trim();
	private static String paystackMaxAmt = resbun.getString("PAYSTACK_MAXAMT").trim();
	private static String PAYSTACK_CAP="2000";
	 
    
    /**
     * Runs updateBvnResp once with literal arguments and prints the result; it needs the
     * configuration bundle and a reachable database like the rest of the class.
     */
    public static void main(String[] args) {
		
		try	{ 
			System.out.println(updateBvnResp("txnRef",	 "bvn",	"bvnTransResp",	"bvncode",	"bvnRespMsg",	"mobNo",	"CC","NNN")); 
			
			
		}
		catch(Exception ex){ 
			ex.printStackTrace();
		}
	}
	
	 // Returns true when the amount lies outside the configured [min, max) range
	 public static boolean limitValidation(String amt) {
			// Starts as false, so an unparsable min, max or amount is reported as within range
			// after the stack trace is printed.
			boolean status = false;
			try{
				
				System.out.println("paystackMinAmt|"+paystackMinAmt+"|paystackMaxAmt|"+paystackMaxAmt);
				
				double minAmt = Double.parseDouble(paystackMinAmt);
				double maxAmt = Double.parseDouble(paystackMaxAmt);
				double amount = Double.parseDouble(amt);
				
				// Min is inclusive and max exclusive: with min 100 and max 5000, an amount of 100
				// gives false, 4999.99 gives false, 5000 gives true and 50 gives true.
				if(minAmt <= amount && maxAmt >amount ) {
					
					status = false;
				}else {
					status = true;
				}
				
			}catch (Exception e) {
				e.printStackTrace();
			}
			return status;
		}
	    
  	  /**
  	   * Same insert as initializetransactionInsert plus the OSDET column; it creates the row that
  	   * every later update finds by TXNREF. Returns respcode 00 only when one row was inserted.
  	   */
  	  public static JSONObject initializetransactionInsertnew(String cevatxnRef, String email,String amount, String intiTransReq, String intiTransResp, String initRespCode,String intiRespMsg, String acessCode,String fee,String totalAmt,String osdet) {
  	 	Connection connection = null;
		PreparedStatement pstmt = null;
		String paystackQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject(); 
		
		try {
			connection = ConnectionHelper.getConnection();
			  
			// TXNDATE comes from the database clock (sysdate), so the placeholders number twelve,
			// not thirteen; STATUS is fixed to INIT at parameter 8.
			paystackQry ="INSERT INTO PAYSTACK_TBL ( TXNREF,EMAIL,AMOUNT,INITIALIZETXN_REQ,INITIALIZETXN_RESP,INITIALIZETXN_RESPMSG,INITIALIZETXN_RESPCODE , STATUS ,TXNDATE,ACESS_CODE,FEE,TOTALAMOUNT,OSDET )  values(?,?,?,?,?,?,?,?,sysdate,?,?,?,?) ";
			
			logger.info("cevatxnRef|"+cevatxnRef+"|email|"+email+"|amount|"+amount+"|intiTransReq|"+intiTransReq+"|"+"intiTransResp|"+intiTransResp+"|initRespCode|"+initRespCode+"|intiRespMsg|"+intiRespMsg);
			logger.info("paystack insert Query ["+paystackQry+"]");
			pstmt = connection.prepareStatement(paystackQry);
			pstmt.setString(1,cevatxnRef);
			pstmt.setString(2,email);
			pstmt.setString(3,amount);
			pstmt.setString(4,intiTransReq);
			pstmt.setString(5,intiTransResp);
			// Parameter order follows the column list, where the message column precedes the code
			// column, so intiRespMsg goes to 6 and initRespCode to 7 even though the signature has
			// them the other way round.
			pstmt.setString(6,intiRespMsg);
			pstmt.setString(7,initRespCode);
			pstmt.setString(8,"INIT");
			pstmt.setString(9,acessCode);
			pstmt.setString(10,fee);
			pstmt.setString(11,totalAmt);
			pstmt.setString(12,osdet);
			i = pstmt.executeUpdate();
			connection.commit();
			if (i == 1) {
				responseJson.put("respcode","00");
				responseJson.put("respdesc","Success");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("respcode","01");
				responseJson.put("respdesc","Fail");
				logger.debug("insertion failed due to some error ");
			}
			logger.info("responseJson ["+responseJson+"]");
		} catch (Exception e) {
			e.printStackTrace();
			responseJson.put("respcode","01");
			responseJson.put("respdesc","Fail");
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}
    
   /**
    * Variant without OSDET; otherwise identical, including parameter order and result codes.
    */
   public static JSONObject initializetransactionInsert(String cevatxnRef, String email,String amount, String intiTransReq, String intiTransResp, String initRespCode,String intiRespMsg, String acessCode,String fee,String totalAmt) {
	 	Connection connection = null;
		PreparedStatement pstmt = null;
		String paystackQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject(); 
		
		try {
			connection = ConnectionHelper.getConnection();
			  
			paystackQry ="INSERT INTO PAYSTACK_TBL ( TXNREF,EMAIL,AMOUNT,INITIALIZETXN_REQ,INITIALIZETXN_RESP,INITIALIZETXN_RESPMSG,INITIALIZETXN_RESPCODE , STATUS ,TXNDATE,ACESS_CODE,FEE,TOTALAMOUNT )  values(?,?,?,?,?,?,?,?,sysdate,?,?,?) ";
			
			logger.info("cevatxnRef|"+cevatxnRef+"|email|"+email+"|amount|"+amount+"|intiTransReq|"+intiTransReq+"|"+"intiTransResp|"+intiTransResp+"|initRespCode|"+initRespCode+"|intiRespMsg|"+intiRespMsg);
			logger.info("paystack insert Query ["+paystackQry+"]");
			pstmt = connection.prepareStatement(paystackQry);
			pstmt.setString(1,cevatxnRef);
			pstmt.setString(2,email);
			pstmt.setString(3,amount);
			pstmt.setString(4,intiTransReq);
			pstmt.setString(5,intiTransResp);
			pstmt.setString(6,intiRespMsg);
			pstmt.setString(7,initRespCode);
			pstmt.setString(8,"INIT");
			pstmt.setString(9,acessCode);
			pstmt.setString(10,fee);
			pstmt.setString(11,totalAmt);
			i = pstmt.executeUpdate();
			connection.commit();
			if (i == 1) {
				responseJson.put("respcode","00");
				responseJson.put("respdesc","Success");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("respcode","01");
				responseJson.put("respdesc","Fail");
				logger.debug("insertion failed due to some error ");
			}
			logger.info("responseJson ["+responseJson+"]");
		} catch (Exception e) {
			e.printStackTrace();
			responseJson.put("respcode","01");
			responseJson.put("respdesc","Fail");
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}
  
  /**
   * Stores the verify-step request, response and authorisation code on the existing row, moves
   * STATUS to VERIFY and restamps TXNDATE. A TXNREF that matches no row gives respcode 01.
   */
  public static JSONObject paystacktransverifyUpdate(String txnRef, String verifyTransReq, String verifyTransResp, String verifyRespCode,String verifyRespMsg, String authCode) {
    Connection connection = null;
	PreparedStatement pstmt = null;
	String paystackQry = null;
	int i = 0;
	JSONObject responseJson = new JSONObject(); 
	
	try {
		connection = ConnectionHelper.getConnection();
		  
		paystackQry ="UPDATE PAYSTACK_TBL SET VERIFY_REQ=?,VERIFY_RESP=?,VERIFY_RESPCODE=?,VERIFY_RESPMSG=?,TXNDATE=sysdate,STATUS='VERIFY',AUTH_CODE=?  WHERE  TXNREF=?";
		
		logger.info("txnRef|"+txnRef+"|verifyTransReq|"+verifyTransReq+"|"+"verifyTransResp|"+verifyTransResp+"|verifyRespCode|"+verifyRespCode+"|verifyRespMsg|"+verifyRespMsg);
		logger.info("paystacktransverifyUpdate Query ["+paystackQry+"]");
		pstmt = connection.prepareStatement(paystackQry);
		 
		pstmt.setString(1,verifyTransReq);
		pstmt.setString(2,verifyTransResp);
		pstmt.setString(3,verifyRespCode);
		pstmt.setString(4,verifyRespMsg);
		pstmt.setString(5,authCode);
		pstmt.setString(6,txnRef);
		i = pstmt.executeUpdate();
		// The commit comes before the count check, so if TXNREF matched several rows they all stay
		// updated while the result reads 01.
		connection.commit();
		if (i == 1) {
			responseJson.put("respcode","00");
			responseJson.put("respdesc","Success");
			logger.debug(" Successfully Inserted ");
		} else {
			responseJson.put("respcode","01");
			responseJson.put("respdesc","Fail");
			logger.debug("insertion failed due to some error ");
		}
		logger.info("responseJson ["+responseJson+"]");
	} catch (Exception e) {
		e.printStackTrace();
	} finally {
		ConnectionHelper.closePreparedStatement(pstmt);
		ConnectionHelper.closeConnection(connection);
		pstmt = null;
		connection = null;
	}
	return responseJson;
  }
  
   /**
    * Writes the BVN lookup result to the row, with mobNo going to MOBILE_NO and custinputMobNo to
    * CUST_INPUT_MOBNO, and moves STATUS to BVN.
    */
   public static JSONObject updateBvnResp(String txnRef, String bvn, String bvnTransResp, String bvnRespCode,String bvnRespMsg, String mobNo, String bvnrespxml, String custinputMobNo) {
	 	Connection connection = null;
		PreparedStatement pstmt = null;
		String paystackQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject(); 
		
		try {
			connection = ConnectionHelper.getConnection();
			  
			paystackQry ="UPDATE PAYSTACK_TBL SET BVN=?,BVN_RESP=?,BVN_RESPCODE=?,BVN_RESPMSG=?,TXNDATE=sysdate,STATUS='BVN',MOBILE_NO=?,BVNRESPXML=?,CUST_INPUT_MOBNO=?  WHERE  TXNREF=?";
			
			logger.info("txnRef|"+txnRef+"|bvn|"+bvn+"|"+"bvnTransResp|"+bvnTransResp+"|bvnRespCode|"+bvnRespCode+"|bvnRespMsg|"+bvnRespMsg+"|mobNo|"+mobNo);
			logger.info("updateBvnResp Query ["+paystackQry+"]");
			pstmt = connection.prepareStatement(paystackQry);
			pstmt.setString(1,bvn);
			pstmt.setString(2,bvnTransResp);
			pstmt.setString(3,bvnRespCode);
			pstmt.setString(4,bvnRespMsg);
			pstmt.setString(5,mobNo);
			pstmt.setString(6,bvnrespxml);
			pstmt.setString(7,custinputMobNo);
			pstmt.setString(8,txnRef);
			i = pstmt.executeUpdate();
			connection.commit();
			if (i == 1) {
				responseJson.put("respcode","00");
				responseJson.put("respdesc","Success");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("respcode","01");
				responseJson.put("respdesc","Fail");
				logger.debug("insertion failed due to some error ");
			}
			logger.info("responseJson ["+responseJson+"]");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}
   
  /**
   * Builds the SET clause from type: CUST_ID and CUST_ID_FAIL write custIDActNoAmount into
   * CUST_ID, the other types write it into ACCOUNT, and each sets its own STATUS (INIFUND sets
   * SUCCESS). Every variant binds exactly two parameters, the value then TXNREF.
   */
  public static JSONObject  updateActProcess(String type, String custIDActNoAmount, String txnRef) {
	     Connection connection = null;
		 PreparedStatement pstmt = null;
		 String paystackQry = null;
		 int i = 0;
		 JSONObject responseJson = new JSONObject(); 
		 
		 try {
			 connection = ConnectionHelper.getConnection();
			  
			  paystackQry ="UPDATE PAYSTACK_TBL SET ";
			  
			  // Tested in its own if, ahead of the else-if chain; since CUST_ID_FAIL equals none
			  // of the chain's strings, at most one fragment is appended. Example: type ACCOUNTNO
			  // gives UPDATE PAYSTACK_TBL SET ACCOUNT=?,STATUS='ACCOUNTNO' WHERE  TXNREF=?.
			  if("CUST_ID_FAIL".equals(type) ) {
				  paystackQry= paystackQry.concat("CUST_ID=?,STATUS='CUSTIDFAIL'");
			  }
			  
			  if("CUST_ID".equals(type) ) {
				  paystackQry= paystackQry.concat("CUST_ID=?,STATUS='CUSTID'");
			  }else if("ACCOUNTNO".equals(type) ) {
			   paystackQry= paystackQry.concat("ACCOUNT=?,STATUS='ACCOUNTNO'");
			  }else if("ACCOUNTNOFAIL".equals(type) ) {
				 paystackQry= paystackQry.concat("ACCOUNT=?,STATUS='ACCOUNTNOFAIL'");
			 } else if("INIFUND".equals(type) ) {
			   paystackQry= paystackQry.concat("ACCOUNT=?,STATUS='SUCCESS'");
			 } else if("INIFUNDFAIL".equals(type) ) {
				 paystackQry= paystackQry.concat("ACCOUNT=?,STATUS='INIFUNDFAIL'");
			 } else if("LMTERR".equals(type) ) {
				 paystackQry= paystackQry.concat("ACCOUNT=?,STATUS='LMTERR'");
			 }
			  
			  
			 // With an unrecognised or null type no assignment is appended, the SQL reads SET
			 // WHERE, the database rejects it, and the method returns an empty object.
			 paystackQry=paystackQry.concat(" WHERE  TXNREF=?"); 
			  
			 logger.info("txnRef|"+txnRef+"|custIDActNoAmount|"+custIDActNoAmount+"|"+"type|"+type);
			 logger.info("updateActProcess Query ["+paystackQry+"]");
			 pstmt = connection.prepareStatement(paystackQry);
			 pstmt.setString(1, custIDActNoAmount);
			 pstmt.setString(2, txnRef);
			 i = pstmt.executeUpdate();
			 connection.commit();
			 if (i == 1) {
			 	responseJson.put("respcode","00");
			 	responseJson.put("respdesc","Success");
				logger.debug(" Successfully Inserted ");
			 } else {
		    	responseJson.put("respcode","01");
				responseJson.put("respdesc","Fail");
				logger.debug("insertion failed due to some error ");
			} 
			logger.info("responseJson ["+responseJson+"]");
		 } catch (Exception e) {
			  e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	  }
  
  
	  
  /**
   * Sets STATUS to whatever string the caller passes as type, with no check against a known set of
   * values.
   */
  public static JSONObject  updatedocStatus(String type, String txnRef) {
	     Connection connection = null;
		 PreparedStatement pstmt = null;
		 String paystackQry = null;
		 int i = 0;
		 JSONObject responseJson = new JSONObject(); 
		 
		 try {
			 connection = ConnectionHelper.getConnection();
			 paystackQry ="UPDATE PAYSTACK_TBL SET STATUS=?  WHERE  TXNREF=?"; 
			  
			 logger.info("txnRef|"+txnRef+"|type|"+type);
			 logger.info("updateActProcess Query ["+paystackQry+"]");
			 pstmt = connection.prepareStatement(paystackQry);
			 pstmt.setString(1, type);
			 pstmt.setString(2, txnRef);
			 i = pstmt.executeUpdate();
			 connection.commit();
			 if (i == 1) {
			 	responseJson.put("respcode","00");
			 	responseJson.put("respdesc","Success");
				logger.debug(" Successfully Inserted ");
			 } else {
		    	responseJson.put("respcode","01");
				responseJson.put("respdesc","Fail");
				logger.debug("insertion failed due to some error ");
			} 
			logger.info("responseJson ["+responseJson+"]");
		 } catch (Exception e) {
			  e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	  }
  
	/**
	 * reqObj must hold status, cevarefno, mobno and channel; getString throws on any missing key
	 * before the database is touched. Only status and cevarefno reach the update.
	 */
	public static JSONObject  updateChannelResponse(JSONObject reqObj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String paystackQry = null;
		
		int i = 0;
		JSONObject responseJson = new JSONObject(); 
		String status = null;
		String cevarefno = null;
		String mobileno = null;
		String channel = null;
		
		try {
			// Preset so that any exception, before or after the update, returns 02 rather than an
			// empty object.
			responseJson.put("respcode","02");
			responseJson.put("respdesc","Something Went wrong");
			 
			status = reqObj.getString("status");
			cevarefno = reqObj.getString("cevarefno");
			mobileno = reqObj.getString("mobno");
			channel = reqObj.getString("channel");
			
			connection = ConnectionHelper.getConnection();
			paystackQry ="UPDATE PAYSTACK_TBL SET STATUS=? WHERE  TXNREF=?"; 
			
			logger.info("cevarefno|"+cevarefno+"|"+"status|"+status);
			logger.info("updateActProcess Query ["+paystackQry+"]");
			pstmt = connection.prepareStatement(paystackQry);
			pstmt.setString(1, status);
			pstmt.setString(2, cevarefno);
			i = pstmt.executeUpdate();
			connection.commit();
			System.out.println("Count "+i); 
			if (i == 1) {
				responseJson.put("respcode","00");
				responseJson.put("respdesc","Success");							
			} else {
				responseJson.put("respcode","01");
				responseJson.put("respdesc","Something Went wrong");
			} 
			logger.info("responseJson ["+responseJson+"]");
		} catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}
  
  /**
   * Returns fee, amount and totalamount as strings; amount is echoed as given, the other two are
   * formatted with two decimals. A non-numeric amount makes BigDecimal throw and leaves the object
   * empty.
   */
  public static JSONObject getFeeDet(String amount) {
	  
	  JSONObject fjson = new JSONObject();
	  try {
		  String amt = "0";
		  
		  BigDecimal ramount = new BigDecimal(amount);
		   // The fee rule's parameters are fixed here; addFeesTo takes the amount in minor units
		   // and its result is treated below as amount plus fee in minor units.
		   PaystackFee  fee = new PaystackFee(0.012, 200000d, 0d, 0d);
		  // work in minor units (x100)
		  ramount= ramount.multiply(new BigDecimal(100));
		  // intValue drops any fraction and keeps only the low 32 bits, so amounts above
		  // 21,474,836.47 do not pass through unchanged.
		  long feevalue = fee.addFeesTo(ramount.intValue());

		  System.out.println(feevalue);
	        
		    BigDecimal totalVal = new BigDecimal(feevalue);
	        // Fee is total minus amount, both in minor units. Example: amount 1500.50 gives
	        // ramount 150050; if addFeesTo returned 151851 the fee is 1801.
	        amt = totalVal.subtract(ramount).toString();
	        BigDecimal bamount = new BigDecimal(amt);
	        
	        // Splits minor units into whole units and a two-digit fraction: a fee of 1801 gives
	        // 18.01 and a total of 151851 gives 1518.51; %02d pads 5 to 05.
	        fjson.put("fee",String.valueOf(bamount.longValue()/100)+"."+String.format("%02d", bamount.longValue()%100));
	        fjson.put("amount", amount);
	        fjson.put("totalamount", String.valueOf(totalVal.longValue()/100)+"."+String.format("%02d", totalVal.longValue()%100));
	        
	        
	  }catch (JSONException e) {
		e.printStackTrace(); 
	  } catch (Exception e) {
		e.printStackTrace(); 
	}
	  return fjson;
	  
  }
  
  
  /**
   * Stores the new retry count first, then calls AccountOpenOtpServiceDao.otpgenForAccountOpenNew
   * with the same request and returns its response. updateCount's result is not checked, so the
   * second call runs even if the count update fails; an exception from it leaves an empty object.
   */
  public static JSONObject resendOtpgenForAct(JSONObject request) {
	  
	  JSONObject responseJson = new JSONObject();
	  
	  try {
		  updateCount(request);
		  responseJson = AccountOpenOtpServiceDao.otpgenForAccountOpenNew(request);
		  logger.info("responseJson ["+responseJson+"]");
	  }catch (Exception e) {
		e.printStackTrace();  
	  }
	  return responseJson;
  }
  
  /**
   * Writes trycount from the request to RETRYOTPCOUNT for the row whose TXNREF is cevarefno; both
   * keys are required, otherwise getString throws and an empty object is returned.
   */
  public static JSONObject  updateCount(JSONObject reqObj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String paystackQry = null;
		
		int i = 0;
		JSONObject responseJson = new JSONObject(); 
		String trycount = null;
		String cevarefno = null; 
		
		try { 
			 
			trycount = reqObj.getString("trycount");
			cevarefno = reqObj.getString("cevarefno"); 
			
			connection = ConnectionHelper.getConnection();
			paystackQry ="UPDATE PAYSTACK_TBL SET RETRYOTPCOUNT=? WHERE  TXNREF=?"; 
			
			logger.info("cevarefno|"+cevarefno+"|"+"trycount|"+trycount);
			logger.info("updateActProcess Query ["+paystackQry+"]");
			pstmt = connection.prepareStatement(paystackQry);
			pstmt.setString(1, trycount);
			pstmt.setString(2, cevarefno);
			i = pstmt.executeUpdate();
			connection.commit();
			 
			if (i == 1) {
				responseJson.put("respcode","00");
				responseJson.put("respdesc","Success");							
			} else {
				responseJson.put("respcode","01");
				responseJson.put("respdesc","Something Went wrong");
			} 
			logger.info("responseJson ["+responseJson+"]");
		} catch (Exception e) {
			e.printStackTrace(); 
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}

  /**
   * Inserts a new OTP row with status O and type WALLET_ACT_OPEN, then texts the code to the
   * customer. Missing mobileno or channel become empty strings. respcode 11 is preset so a failure
   * before any other code is set still returns a code.
   */
  public static JSONObject otpgenForwalletAct(JSONObject request) {

			Connection connection = null;
			PreparedStatement pstmt = null;
			String otpQry = null;
			int i = 0;
			JSONObject responseJson = new JSONObject();
			try {
				responseJson.put("respcode", "11");
				responseJson.put("respdesc", "Something Went wrong");
				connection = ConnectionHelper.getConnection();
				String phoneno = request.has("mobileno") ? request.getString("mobileno") : "";
				String otp = FundTransferDao.createRandomNumber(6L);
				String channel = request.has("channel") ? request.getString("channel") : ""; 

				if (phoneno != null) {
					String changedmobno = CommonUtil.getMobNo(phoneno);
					logger.info("After change Mobileno [" + changedmobno + "]");

					// REF_NO comes from the ACT_OTP_SEQ sequence; MOBILE_NO stores the number
					// exactly as received, while the SMS uses the form returned by
					// CommonUtil.getMobNo, which is why otpValidation looks up the raw number.
					otpQry = "INSERT INTO OTP_DATA_TABL( REF_NO,MOBILE_NO,OTP,CHANNEL,TRANS_DTTM,OTP_STATUS , TRANS_TYPE)  values(ACT_OTP_SEQ.NEXTVAL,?,?,?,sysdate,?,?)";
					logger.info("otpQry [" + otpQry + "]");

					pstmt = connection.prepareStatement(otpQry);
					pstmt.setString(1, phoneno);
					pstmt.setString(2, otp);
					pstmt.setString(3, channel);
					pstmt.setString(4, "O");
					pstmt.setString(5, "WALLET_ACT_OPEN");
					i = pstmt.executeUpdate();
					// The OTP is committed before the SMS is sent, so a failed send still leaves
					// an unused OTP row.
					connection.commit();
					if (i == 1) {
						responseJson.put("respcode", "00");
						responseJson.put("respdesc", "Success");
						logger.debug(" Successfully Inserted ");

						JSONObject smsRequest = new JSONObject();
						smsRequest.put("mobileNo", changedmobno);
						smsRequest.put("message",
								"Dear Customer your account open trasnction otp [" + otp + "]");
						smsRequest.put("source", channel);
						smsRequest.put("accountNo", "");

						logger.info("smsRequest mobileNo [" + changedmobno + "] source [" + channel + "]");
						JSONObject smsresp = new ServiceManager().sendSMS(smsRequest);
						// smsrespcode is 00 when the SMS service reports isValid true, else 02;
						// respcode stays 00 either way, and if isValid is absent getBoolean throws
						// and smsrespcode is left out.
						responseJson.put("smsrespcode", smsresp.getBoolean("isValid") ? "00" : "02");

					} else {
						responseJson.put("respcode", "01");
						responseJson.put("respdesc", "Fail");
						logger.debug("insertion failed due to some error ");
					}

				} else {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Invalid Mobile Number");

				}
				logger.info("responseJson [" + responseJson + "]");
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				ConnectionHelper.closePreparedStatement(pstmt);
				ConnectionHelper.closeConnection(connection);
				pstmt = null;
				connection = null;
			}
			return responseJson;
		}
  
  /**
   * Checks authvalue against OTP_DATA_TABL for the mobileno as received, in this order: expiry,
   * then already used, then found. A passing OTP is marked S, so a second validation of the same
   * code gets 02.
   */
  public static JSONObject otpValidation(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null, pstmt2 = null; 
		String otpvalQuery = null; 
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();
		int count;
		boolean status = false;
		String timediff = null;
		String otpstatus = null;
		String otp = null;
		String mobno = null;
		try {
			connection = ConnectionHelper.getConnection();

			otp = request.has("authvalue") ? request.getString("authvalue") : "";
			mobno = request.has("mobileno") ? request.getString("mobileno") : "";
			String changedmobno = CommonUtil.getMobNo(mobno);
			logger.info("After change Mobileno [" + changedmobno + "]");
			// minutes is the age of the OTP, rounded to whole minutes by the database.
			otpvalQuery = "select round((sysdate-TRANS_DTTM)* 24 * 60) AS minutes ,OTP_STATUS    from OTP_DATA_TABL where OTP=?  and MOBILE_NO=? ";

			logger.info("otpValidation Request mobileno [" + mobno + "]");

			pstmt = connection.prepareStatement(otpvalQuery);
			pstmt.setString(1, otp);
			pstmt.setString(2, mobno);
			rs = pstmt.executeQuery();
			logger.info("otpvalQuery [" + otpvalQuery + "]");
			logger.info("userid [" + mobno + "] ");
			// Several rows can match the same OTP and number; the loop keeps the values of the
			// last row returned, and the query sets no order.
			while (rs.next()) {
				timediff = rs.getString(1);
				otpstatus = rs.getString(2);
				status = true;
			}
			// minutes since the OTP was issued, compared with the configured validity
			if (timediff != null) {
				long otptime = Long.parseLong(timediff);
				long timeimin = Long.parseLong(resbun.getString("otptime").trim());
				logger.info("otptime [" + otptime + "] timeimin[" + timeimin + "]");
				// Strictly greater: with otptime configured as 5, an OTP 5.4 minutes old rounds to
				// 5 and passes, while one 5.6 minutes old rounds to 6 and is expired. A missing or
				// non-numeric otptime key throws and ends in Service Error.
				if (otptime > timeimin) {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Otp Expired");
					// Returning early still runs finally, which closes the statements and
					// connection.
					return responseJson;
				}
			}
			// an OTP already marked "S" has been used
			if ("S".equals(otpstatus)) {

				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Invalid Otp");
				return responseJson;
			} else if (status) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
				logger.debug(" Successfully");
				// Marks every row with this OTP and number as used, not only the one read above.
				String otpstatusquery = "UPDATE OTP_DATA_TABL SET OTP_STATUS=? WHERE  OTP=? and MOBILE_NO=?";
				logger.info("otpstatus change Query [" + otpstatusquery + "]");
				pstmt2 = connection.prepareStatement(otpstatusquery);
				pstmt2.setString(1, "S");
				pstmt2.setString(2, otp);
				pstmt2.setString(3, mobno);
				count = pstmt2.executeUpdate();
				connection.commit();
				if (count == 0) {
					responseJson.put("message", "No Records to Update");
				} else
					responseJson.put("message", "Successfully Updated");
			} else {
				responseJson.put("respcode", "03");
				responseJson.put("respdesc", "Invalid Otp or User");
				logger.debug("Invalid Otp or User");
			}

			logger.info("responseJson [" + responseJson + "]");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rolls back any uncommitted work and replaces the result with 03 Service Error, the
			// same code as an unknown OTP but with a different respdesc.
			try {
				if (connection != null)
					connection.rollback();
				responseJson.put("respcode", "03");
				responseJson.put("respdesc", "Service Error");
				logger.error("Error Occured..!" + ex.getLocalizedMessage());
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closeConnection(connection);

		}
		return responseJson;
	}

	/**
	 * STATUS and AMOUNT of one Paystack transaction, as {status, amount}; {} when there is none.
	 */
	public static JSONObject getTxnData(String txnRef) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select STATUS, AMOUNT from PAYSTACK_TBL where TXNREF=?");
			pstmt.setString(1, txnRef);
			rs = pstmt.executeQuery();
			// Only the first matching row is read; a database error also yields an empty object.
			if (rs.next()) {
				responseJson.put("status", rs.getString(1));
				responseJson.put("amount", rs.getString(2));
			}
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
