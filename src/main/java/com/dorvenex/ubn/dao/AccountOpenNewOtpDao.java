/*
 * Database side of account-opening OTPs plus one standing-instruction insert.
 * otpgenForAccountOpenNew stores an OTP row in OTP_DATA_TABL with status O and type ACT_OPEN,
 * commits, then texts the code through ServiceManager. otpValidation later finds that row by OTP
 * and mobile number, checks its age against the otptime setting and sets it to S so the code
 * passes only once. accountInfoForUbn independently inserts one SI_ACCOUNT_DET_TBL row. Each
 * method opens its own ConnectionHelper connection, commits explicitly and closes it in finally.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class AccountOpenNewOtpDao {

	private static Logger logger = Logger.getLogger(AccountOpenNewOtpDao.class);
	/**
	 * Loaded once with the class; otpValidation reads its otptime key as the maximum OTP age in
	 * minutes.
	 */
	private static ResourceBundle resbun = ResourceBundle
			.getBundle("configs/Services");

	/**
	 * The phone comes from bvnResponse's PhoneNumber, not from request. An absent or empty value
	 * returns 01 Invalid Mobile Number without any insert. The raw number goes into MOBILE_NO,
	 * which otpValidation matches, while the SMS goes to the CommonUtil.getMobNo form.
	 */
	public static JSONObject otpgenForAccountOpenNew(JSONObject request,JSONObject bvnResponse) {

		Connection connection = null;
		PreparedStatement pstmt = null;

		String otpQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			connection = ConnectionHelper.getConnection();
			String phoneno=
					bvnResponse.has("PhoneNumber") ? bvnResponse.getString("PhoneNumber") : "";
			String username=request.has("username") ? request.getString("username") : "";
			String otp = FundTransferDao.createRandomNumber(6L) ;
			String channel = request.has("channel") ? request.getString("channel"): "";
			
			if(!"".equals(phoneno)){

				String changedmobno = CommonUtil.getMobNo(phoneno);
				logger.info("After change Mobileno ["+ changedmobno + "]");
		
		otpQry = "INSERT INTO OTP_DATA_TABL( REF_NO,USER_ID,MOBILE_NO,OTP,CHANNEL,TRANS_DTTM,OTP_STATUS , TRANS_TYPE)"
				+ "  values(ACT_OTP_SEQ.NEXTVAL,?,?,?,?,sysdate,?,?)";
		logger.info("otpQry [" + otpQry + "]");
		pstmt = connection.prepareStatement(otpQry);
		pstmt.setString(1,username );
		pstmt.setString(2,phoneno );
		pstmt.setString(3,otp );
		pstmt.setString(4,channel );
		pstmt.setString(5,"O");
		pstmt.setString(6,"ACT_OPEN");
			
		
		i = pstmt.executeUpdate();
		// Committed before the SMS is sent, so the stored code is usable even if sending fails.
		// smsrespcode 00 or 02 reports the send while respcode stays 00.
		connection.commit();
		if (i == 1) {
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "Success");
			logger.debug(" Successfully Inserted ");
			JSONObject smsRequest=new JSONObject();
			smsRequest.put("mobileNo",changedmobno);
			smsRequest.put("message","Dear Customer your Account Open otp ["+otp+"]");
			smsRequest.put("source","OTP");
            smsRequest.put("accountNo","");
            logger.info("smsRequest mobileNo ["+changedmobno+"]");
            JSONObject smsresp= new ServiceManager().sendSMS(smsRequest);
            logger.info("smsresp ["+smsresp+"]");
            // getBoolean throws if isValid is absent; the catch then sets respcode 01 Service
            // Error although the row is already committed.
            if(smsresp.getBoolean("isValid")){
            	responseJson.put("smsrespcode", "00");
            	responseJson.put("smsrespdesc", "SUCCESS");
     		}else{
     			responseJson.put("smsrespcode", "02");
            	responseJson.put("smsrespdesc", "SMS sending Fail");
     		}
			
		} else {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Fail");
			logger.debug("insertion failed due to some error ");
		}
			}else{
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Mobile Number");
			}
		logger.info("responseJson [" + responseJson + "]");
	
		} catch (Exception e) {
			e.printStackTrace();
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Service Error");
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}
		return responseJson;
	}

	/**
	 * otp and mobno must match a stored row exactly. mobno is used as given, and the getMobNo
	 * result only reaches the log. Checks run in a fixed order with early returns: too old gives
	 * 01, already S gives 02, found gives 00 and marks the row S, and not found gives 03. Because
	 * age is checked first, a used code that is also old reports Otp Expired.
	 */
	public static JSONObject otpValidation(JSONObject request) {

		Connection connection = null;

		PreparedStatement pstmt = null;

		PreparedStatement pstmt2 = null;

		String otpvalQuery = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();

		boolean status = false;
		String timediff=null;
		String otpstatus=null;
		String otp = null;
		String userid=null;
		String mobno=null;

		try {
			connection = ConnectionHelper.getConnection();

			otp = request.has("otp") ? request.getString("otp") : "";
			mobno = request.has("mobno") ? request.getString("mobno") : "";
			
			String changedmobno = CommonUtil.getMobNo(mobno);
			logger.info("After change Mobileno ["+ changedmobno + "]");

			
			// Oracle date subtraction yields days, so multiplying by 24*60 gives minutes. A row
			// created 7.6 minutes ago rounds to 8.
			otpvalQuery = "select round((sysdate-TRANS_DTTM)* 24 * 60) AS minutes ,OTP_STATUS    "
					+ "from OTP_DATA_TABL where OTP=?  and MOBILE_NO=? ";

			logger.info("otpValidation Request mobno [" + mobno + "]");
			pstmt = connection.prepareStatement(otpvalQuery);
			
			pstmt.setString(1, otp);
			pstmt.setString(2, mobno);
		
			rs = pstmt.executeQuery();

			logger.info("otpvalQuery [" + otpvalQuery + "]");

			logger.info("userid [" + userid + "] ");

			// When several rows match, the last row read sets both age and status, in whatever
			// order the database returns them.
			while (rs.next()) {
				timediff=rs.getString(1);
				otpstatus=rs.getString(2);
				status=true;
			}
			if (timediff != null) {
				long otptime = Long.parseLong(timediff);
				long timeimin = Long.parseLong(resbun.getString("otptime").trim());
				logger.info("otptime [" + otptime + "] timeimin["+timeimin+"]");
				// The limit is inclusive. With otptime 5, an age of 5 passes and 6 expires.
				if (otptime > timeimin) {
					responseJson.put("respcode", "01");
					responseJson.put("respdesc",
							"Otp Expired");
					return responseJson;

				}

			}
			if ("S".equals(otpstatus)) {
				responseJson.put("respcode", "02");
				responseJson.put("respdesc",
						"Invalid Otp");
				return responseJson;
			}
			if (status) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");
				logger.debug(" Successfully");
				String otpstatusquery = "UPDATE OTP_DATA_TABL SET OTP_STATUS=?"
						+ " WHERE "
						+ " OTP=? and USER_ID=?";
				
				// Marks every row with this OTP and mobile number as S, so a repeat call takes the
				// 02 branch. A count of 0 changes only the message, not respcode.
				otpstatusquery = "UPDATE OTP_DATA_TABL SET OTP_STATUS=?"
						+ " WHERE "
						+ " OTP=? and MOBILE_NO=? ";
				logger.info("otpstatus change Query ["+otpstatusquery+"]");
				pstmt2 = connection.prepareStatement(otpstatusquery);

				pstmt2.setString(1, "S");
				pstmt2.setString(2, otp);
				pstmt2.setString(3, mobno);
				int count = pstmt2.executeUpdate();
				connection.commit();
				
				if (count == 0)
					responseJson.put("message", "No Records to Update");
				else
					responseJson.put("message", "Successfully Updated");

			} else {
				responseJson.put("respcode", "03");
				responseJson.put("respdesc",
						"Invalid Otp or User");
				logger.debug("Invalid Otp or User");
			}
			logger.info("responseJson [" + responseJson + "]");
		} catch (Exception ex) {
			ex.printStackTrace();
			// Rolls back any uncommitted status update before reporting 03 Service Error. If the
			// rollback itself throws, respcode is not set here and the error is only printed.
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
	 * Inserts one standing-instruction row with SID from SI_ACCOUNT_DET_SEQUENCE and SI_START_DATE
	 * set to database time. Every value, amount and debit date included, is bound as a string, so
	 * conversion happens in the database. 00 means exactly one row was inserted. After an
	 * exception the stack trace is printed and the returned object has no respcode.
	 */
	public static JSONObject accountInfoForUbn(String siProduct,
			String branch,String customerId,String siAmount,
			String monthlyDebitDate,String creditAct,String debitAct,
			String remarks) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String actdetQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {
			connection = ConnectionHelper.getConnection();
			
	
		actdetQry = "INSERT INTO SI_ACCOUNT_DET_TBL( SID,SI_PRODUCT,BRANCH,CUSTOMER_ID,SI_Amount,SI_START_DATE,Monthly_debit_date" +
				" , CREDIT_ACT,DEBIT_ACT,REMARKS)"
				
			+ "  values(SI_ACCOUNT_DET_SEQUENCE.NEXTVAL,?,?,?,?,sysdate,?,?,?,?) ";

		logger.info("siProduct [" + siProduct + "] branch [" + branch+ "] "
				+"customerId ["+customerId+"] siAmount ["+siAmount+"] "+
				"monthlyDebitDate ["+monthlyDebitDate+"] creditAct ["+creditAct+"] "+
				"debitAct ["+debitAct+"] remarks ["+remarks+"]" );
		logger.info("SAVINGS_ACCOUNT_DET_TBL Query [" + actdetQry + "]");
		pstmt = connection.prepareStatement(actdetQry);
		pstmt.setString(1, siProduct);
		pstmt.setString(2, branch);
		pstmt.setString(3, customerId);
		pstmt.setString(4, siAmount);
		
		pstmt.setString(5, monthlyDebitDate);
		pstmt.setString(6, creditAct);
		pstmt.setString(7, debitAct);
		pstmt.setString(8, remarks);
		
		i = pstmt.executeUpdate();
		connection.commit();
		if (i == 1) {
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "Success");
			logger.debug(" Successfully Inserted ");

		} else {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Fail");
			logger.debug("insertion failed due to some error ");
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
	 * Inserts a row whose fields are the parameter names themselves and prints the reply.
	 */
	public static void main(String[] args) {
		try {
			System.out.println(accountInfoForUbn("siProduct", "branch", "customerId",
					"siAmount", "monthlyDebitDate", "creditAct", "debitAct", "remarks"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
