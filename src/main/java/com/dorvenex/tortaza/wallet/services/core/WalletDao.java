/*
 * Static helpers back a mobile wallet: sign-up checks and OTPs keyed by mobile number, login and
 * lookup queries, and the wallet money movements. Sign-up runs in order: isWalletMobileNo stores
 * and sends an OTP through otpgenForWalletReg, otpValidation consumes that OTP by code and user
 * id, and walletSelfRegstration then sets the PIN, user id and login password. Each database
 * method takes its own connection from ConnectionHelper and closes it in finally. The transfer
 * methods resolve accounts with the lookup helpers and build a jheader/jbody JSON request for
 * ServiceImpl, ServiceWrapper or ThirdPartyTransaction. Most results are JSON objects whose
 * respcode "00" means success; exceptions are caught, printed and leave the response as it was
 * built so far.
 */
package com.dorvenex.tortaza.wallet.services.core;

import com.dorvenex.ubn.dao.FundTransferDao;
import com.dorvenex.ubn.dao.MobileBankingDao;
import com.dorvenex.ubn.dao.OtherservicesDAO;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.wallet.core.service.ServiceImpl;
import com.dorvenex.wallet.core.service.ServiceWrapper;
import com.dorvenex.wallet.support.service.ThirdPartyTransaction;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Random;
import java.util.ResourceBundle;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; the only shared state is the static logger and resource bundle, so
 * every method can be called without construction.
 */
public class WalletDao {

	private static Logger logger = Logger.getLogger(WalletDao.class);
	/**
	 * Loaded once when the class initialises; otpValidation reads its otptime key as the OTP
	 * lifetime in minutes, and a missing bundle makes class initialisation fail.
	 */
	private static ResourceBundle resbun = ResourceBundle
			.getBundle("configs/Services");

	/**
	 * Classifies a mobile number for wallet sign-up: 02 when no contact row exists, 03 for type M
	 * or B, 05 for type W already tied to a customer with a user id, 00 for type W without one (an
	 * OTP is then sent) and 04 for any other value. The 01 FAIL preset is what callers get if an
	 * exception occurs, for example when the mobileno key is missing.
	 */
	public static JSONObject isWalletMobileNo(JSONObject reqObj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		String isWalletMobNoQuery = "select nvl(CUST_TYPE,'') from MOB_CONTACT_INFO where MOBILE_NUMBER=?";
		String walletQuery="select count(*) from MOB_CUSTOMER_MASTER MCM , MOB_CONTACT_INFO MCI where MCM.id = MCI.cust_id and MCI.MOBILE_NUMBER=?  and MCI.CUST_TYPE='W' and MCM.USER_ID is not null";
		JSONObject responseJSON = new JSONObject();
		ResultSet rs = null;
		ResultSet rs2 = null;
		// "X" marks that no contact row was read; it is never a stored type here, so it maps to
		// the 02 not-registered answer.
		String custType = "X";
		int count=0;
		try {
			responseJSON.put("respcode", "01");
			responseJSON.put("respdesc", "FAIL");

			String mobileNo = reqObj.getString("mobileno");
			// The normalised number is used for both queries, for the OTP row and as the username
			// returned to the client, so all later sign-up steps must use this same form.
			String changedMobno = ServiceManager.getMobileNo(mobileNo);

			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(isWalletMobNoQuery);
			pstmt.setString(1, changedMobno);
			rs = pstmt.executeQuery();
			logger.debug("changedMobno|" + changedMobno + "| isWalletMobNoQuery ["+isWalletMobNoQuery+"]");
			// With several contact rows the last one read decides the type; because the database
			// is Oracle, nvl(CUST_TYPE,'') still yields null for a null type, and null falls
			// through to the 04 branch.
			while (rs.next()) {
				custType = rs.getString(1);
			}
			if ("X".equals(custType)) {
				responseJSON.put("respcode", "02");
				responseJSON.put("respdesc",
						"Mobile Number Not Register.Please open Wallet Account");
			} else if ("M".equals(custType) || "B".equals(custType)) {
				responseJSON.put("respcode", "03");
				responseJSON.put("respdesc",
						"Mobile Number has already been profiled");
			} else if ("W".equals(custType)) {
				logger.debug("changedMobno|" + changedMobno + "| walletQuery|" + walletQuery+"|");
				
				
				
				// Counts customers on this number that are typed W and already have a USER_ID,
				// which walletSelfRegstration sets, so a positive count means sign-up was already
				// completed.
				pstmt2= connection.prepareStatement(walletQuery);
				pstmt2.setString(1, changedMobno);
				rs2 = pstmt2.executeQuery();
				
				while (rs2.next()) {
					count = rs2.getInt(1);
				}
				System.out.println("count "+count);
				
				if(count>0){
					responseJSON.put("respcode", "05");
					responseJSON.put("respdesc",
							"Mobile Number has already been profiled on wallet");
				}
				else{
				responseJSON.put("respcode", "00");
				responseJSON.put("respdesc", "SUCCESS");
				// username is the normalised number, which is the USER_ID the OTP row is stored
				// under and that otpValidation looks up.
				responseJSON.put("userstatus",MobileBankingDao.userStatus(changedMobno));
				responseJSON.put("username",changedMobno);
				// The OTP result is only logged; respcode stays 00 even when the insert or SMS
				// failed.
				JSONObject smsResp= otpgenForWalletReg(changedMobno);
				
				logger.info("changedMobno|"+changedMobno+"| Sms Response ["+smsResp+"]");
				}
			} else {
				responseJSON.put("respcode", "04");
				responseJSON.put("respdesc",
						"Something Went Wrong.Please try again latter.");
			}

			logger.debug("changedMobno|"+changedMobno+"| response Json ["
					+ responseJSON + "]");
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJSON;
	}
	
	
	
	
	
	/**
	 * Creates an OTP through FundTransferDao.createRandomNumber(6L), stores it with status O and
	 * type WALLET_SELF_REG, commits, sends it by SMS and finally writes an audit record of the
	 * outcome. Returns respcode 00 when one row was inserted or 01 otherwise, plus smsrespcode 00
	 * or 02 for the SMS step.
	 */
	public static JSONObject otpgenForWalletReg(String phoneno) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String otpQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		try {

			connection = ConnectionHelper.getConnection();
			String otp = FundTransferDao.createRandomNumber(6L);
			String channel = "MOBILE";
			String servicetype = "WALLET_SELF_REG";
			// A null number skips the insert and SMS and answers 01 Invalid Mobile Number, but the
			// connection is still opened and the audit record is still written.
			if (phoneno != null) {
				// REF_NO comes from the ACT_OTP_SEQ sequence; USER_ID and MOBILE_NO both hold the
				// number, and TRANS_DTTM set from sysdate is the time otpValidation measures the
				// OTP age from.
				otpQry = "INSERT INTO OTP_DATA_TABL( REF_NO,USER_ID,MOBILE_NO,OTP,CHANNEL,TRANS_DTTM,OTP_STATUS , TRANS_TYPE)  values(ACT_OTP_SEQ.NEXTVAL,?,?,?,?,sysdate,?,?)";
				logger.info("otpQry [" + otpQry + "]");
				pstmt = connection.prepareStatement(otpQry);
				pstmt.setString(1, phoneno);
				pstmt.setString(2, phoneno);
				pstmt.setString(3, otp);
				pstmt.setString(4, channel);
				pstmt.setString(5, "O");
				pstmt.setString(6, servicetype);
				i = pstmt.executeUpdate();
				// Committed before the SMS is sent, so the OTP row stays stored even when delivery
				// fails.
				connection.commit();

				if (i == 1) {
					responseJson.put("respcode", "00");
					responseJson.put("respdesc", "Success");

					logger.debug(" Successfully Inserted ");
					JSONObject smsRequest = new JSONObject();
					smsRequest.put("mobileNo", phoneno);
					smsRequest
							.put("message", "Dear Customer your registration otp " + otp);
					smsRequest.put("source", "OTP");
					smsRequest.put("accountNo", "");
					logger.info("smsRequest mobileNo [" + phoneno + "]");
					JSONObject smsresp = new ServiceManager()
							.sendSMS(smsRequest);
					logger.info("smsresp [" + smsresp + "]");
					// If the SMS response lacks isValid, getBoolean throws JSONException; the
					// catch then leaves respcode 00 without SMS codes and the audit insert is
					// skipped.
					if (smsresp.getBoolean("isValid")) {
						responseJson.put("smsrespcode", "00");
						responseJson.put("smsrespdesc", "SUCCESS");
					} else {
						responseJson.put("smsrespcode", "02");
						responseJson.put("smsrespdesc", "SMS sending Fail");
					}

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
			// The audit entry uses transaction code WALLET_SMS_AUTH and embeds the full response
			// text in its message.
			JSONObject json = new JSONObject();
			json.put("userid", phoneno);
			json.put("transCode", "WALLET_SMS_AUTH");
			json.put("channel", "MOBILE");
			json.put("message", "Registration otp genaration Response ["
					+ responseJson.toString() + "]");
			json.put("ip", "");
			json.put("det1", "");
			json.put("det2", "");
			json.put("det3", "");
			JSONObject auditresp = OtherservicesDAO.auditTrailInsert(json);
			logger.info("Audit responseJson [" + auditresp + "]");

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
	 * Checks an OTP in a fixed order: expired (01), already used (02), then unknown code/user pair
	 * (03); on a match it marks the OTP used and answers 00 with a message about the update.
	 * Missing otp or mobno keys default to "", which normally finds no row and gives 03.
	 */
	public static JSONObject otpValidation(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		String otpvalQuery = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();

		boolean status = false;
		String timediff = null;
		String otpstatus = null;
		String otp = null;
		String userid = null;
		String mobno = null;
		try {

			connection = ConnectionHelper.getConnection();
			otp = request.has("otp") ? request.getString("otp") : "";
			mobno=request.has("mobno") ? request.getString("mobno") : "";
			// This normalised number must equal the USER_ID written by otpgenForWalletReg, or no
			// row matches.
			String changedmobno=CommonUtil.getMobNo(mobno);
			userid = changedmobno;
			logger.info("After change Mobileno ["+changedmobno+"]");
			// The database computes the age in whole minutes, rounded, from its own clock, so
			// server clock skew does not affect it.
			otpvalQuery = "select round((sysdate-TRANS_DTTM)* 24 * 60) AS minutes ,OTP_STATUS    from OTP_DATA_TABL where OTP=?  and USER_ID=? ";
			logger.info("otpValidation Request mobno [" + mobno + "]");
			pstmt = connection.prepareStatement(otpvalQuery);
			pstmt.setString(1, otp);
			pstmt.setString(2, userid);
			rs = pstmt.executeQuery();
			logger.info("otpvalQuery [" + otpvalQuery + "]");
			logger.info("userid [" + userid + "] ");
			// If several rows share the code and user, the last row read supplies the age and
			// status, and status becomes true when any row exists.
			while (rs.next()) {

				timediff = rs.getString(1);
				otpstatus = rs.getString(2);
				status = true;
			}
			// timediff is null only when no row was read (or TRANS_DTTM is null), which skips the
			// expiry test and leads to the 03 branch. Example: with otptime set to 5 in the
			// bundle, an age of 6 answers 01 while an age of exactly 5 passes, because the test is
			// strict.
			if (timediff != null) {
				long otptime = Long.parseLong(timediff);
				// A non-numeric bundle value makes parseLong throw, which the catch turns into 03
				// Service Error.
				long timeimin = Long.parseLong(resbun.getString("otptime")
						.trim());
				logger.info("otptime [" + otptime + "] timeimin[" + timeimin
						+ "]");
				if (otptime > timeimin) {

					responseJson.put("respcode", "01");
					responseJson.put("respdesc", "Otp Expired");
					return responseJson;
				}
			}
			// "S" is the status the success branch writes, so a consumed OTP cannot be used twice.
			if ("S".equals(otpstatus)) {

				responseJson.put("respcode", "02");
				responseJson.put("respdesc", "Invalid Otp");
				return responseJson;

			}
			if (status) {

				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Success");

				logger.debug(" Successfully");
				// The update marks every row with this code and user as S, not only the row whose
				// age was checked.
				String otpstatusquery = "UPDATE OTP_DATA_TABL SET OTP_STATUS=? WHERE  OTP=? and USER_ID=?";

				logger.info("otpstatus change Query [" + otpstatusquery + "]");
				pstmt2 = connection.prepareStatement(otpstatusquery);
				pstmt2.setString(1, "S");
				pstmt2.setString(2, otp);
				pstmt2.setString(3, userid);
				int count = pstmt2.executeUpdate();
				connection.commit();
				// A zero update count still answers 00; only the message differs.
				if (count == 0) {
					responseJson.put("message", "No Records to Update");
				} else {
					responseJson.put("message", "Successfully Updated");
				}
			} else {

				responseJson.put("respcode", "03");
				responseJson.put("respdesc", "Invalid Otp or User");

				logger.debug("Invalid Otp or User");
			}
			logger.info("responseJson [" + responseJson + "]");

			return responseJson;

		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (connection != null) {
					connection.rollback();
				}
				responseJson.put("respcode", "03");
				responseJson.put("respdesc", "Service Error");

				logger.error("Error Occured..!" + ex.getLocalizedMessage());
				return responseJson;

			} catch (SQLException e) {
				e.printStackTrace();

				return responseJson;
			} catch (Exception e) {
				e.printStackTrace();

				return responseJson;
			}

		} finally {

			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closeConnection(connection);

		}

	}
	
	
	
	
	/**
	 * Completes wallet sign-up: answers 02 when the requested userid already exists in
	 * MOB_CUSTOMER_MASTER; otherwise it sets TXN_PIN, USER_ID and status A on the customer linked
	 * to the mobile number, inserts the login row with the password and commits both writes
	 * together. Answers 00 only when both writes touched a row, otherwise 01.
	 */
	public static JSONObject walletSelfRegstration(JSONObject request) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		PreparedStatement pstmt3 = null;
		ResultSet rs = null;

		JSONObject responseJSON = new JSONObject();
		int usercount = 0;
		try {
			responseJSON.put("respcode", "01");
			responseJSON.put("respdesc", "FAIL");
			connection = ConnectionHelper.getConnection();
			String changemobno = CommonUtil
					.getMobNo(request.has("mobileno") ? request
							.getString("mobileno") : "");

			// getString throws when pin, password or userid is missing; the catch rolls back and
			// returns the 01 FAIL preset. PIN and password are stored exactly as received.
			String encpin = request.getString("pin");
			String password = request.getString("password");
			String userid = request.getString("userid");

			// The subquery must yield one CUST_ID; when the number maps to several contact rows
			// Oracle raises an error, which ends in the catch and a rollback.
			String updateQuery = "UPDATE MOB_CUSTOMER_MASTER SET TXN_PIN =?,USER_ID =?,STATUS=?  where id=(SELECT CUST_ID FROM MOB_CONTACT_INFO where MOBILE_NUMBER=? )";
			String userExtQuery = "select count(*) from MOB_CUSTOMER_MASTER where USER_ID=?";
			// A new login starts with PASSWORD_STATUS and PASSWORD_RETRIES both '0'.
			String usrPasword = "insert into wallet_customer_login (USER_ID,TRANS_DATE,USER_PASSWORD,PASSWORD_STATUS,PASSWORD_RETRIES)  values(?,sysdate,?,'0','0')";
			logger.info("userid|" + userid + "|user Status  Query ["
					+ userExtQuery + "]");
			pstmt2 = connection.prepareStatement(userExtQuery);

			pstmt2.setString(1, userid);
			rs = pstmt2.executeQuery();

			while (rs.next()) {

				usercount = rs.getInt(1);

			}
			if (usercount == 0) {
				logger.info("userid|" + userid + "|updateQuery change Query ["
						+ updateQuery + "]");

				pstmt = connection.prepareStatement(updateQuery);
				pstmt.setString(1, encpin);
				pstmt.setString(2, userid);
				pstmt.setString(3, "A");
				pstmt.setString(4, changemobno);

				int count = pstmt.executeUpdate();
				logger.info("userid|" + userid + "|usrPasword Query "
						+ usrPasword);
				pstmt3 = connection.prepareStatement(usrPasword);
				pstmt3.setString(1, userid);
				pstmt3.setString(2, password);
				// The login row is inserted only if the master update changed a row, so an unknown
				// mobile number answers 01 with nothing written.
				int count2 = count > 0 ? pstmt3.executeUpdate() : 0;

				// One commit covers both writes; an exception before it leads to the rollback in
				// the catch.
				connection.commit();

				logger.info("userid|" + userid + "|count|" + count
						+ "|count2|" + count2);
				if (count > 0 && count2 > 0) {
					responseJSON.put("respcode", "00");
					responseJSON.put("respdesc", "SUCCESS");
				} else {

					responseJSON.put("respcode", "01");
					responseJSON.put("respdesc", "Something Went Wrong");
				}
				logger.info("userid|" + userid + "|Final ResponseJson ["
						+ responseJSON + "]");
			} else {

				responseJSON.put("respcode", "02");
				responseJSON.put("respdesc", "User Allready Registered");
				// Returning here still runs the finally block, which closes the connection.
				return responseJSON;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (connection != null) {
					connection.rollback();
				}

				logger.error("Error Occured..!" + ex.getLocalizedMessage());
				return responseJSON;
			} catch (SQLException e) {
				e.printStackTrace();
				return responseJSON;
			} catch (Exception e) {
				e.printStackTrace();
				return responseJSON;
			}
		} finally {

			ConnectionHelper.closeConnection(connection);

			connection = null;
		}

		return responseJSON;
	}
	
	
	
	
	
	/**
	 * Returns the CUST_TYPE of the customer whose USER_ID is the request's username, the last
	 * row's value if there are several, and "X" when no row exists or any exception occurs.
	 */
	public static String getCustomerType(JSONObject reqObj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String getCustTypeQuery = "select nvl(CUST_TYPE,'') from MOB_CUSTOMER_MASTER where USER_ID=?";
		ResultSet rs = null;
		String custType="X";
		try {
			String username = reqObj.getString("username");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(getCustTypeQuery);
			pstmt.setString(1, username);
			rs = pstmt.executeQuery();
			logger.debug("username|"+username+"| getCustTypeQuery ["+getCustTypeQuery+"]");
			while (rs.next()) {
				custType = rs.getString(1);
			}
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return custType;
	}
	
	
	/**
	 * Checks a login against WALLET_CUSTOMER_LOGIN, returning SUCCESS when exactly one row
	 * matches, INV_CRD for zero or duplicate matches, and FAIL when an exception occurs (for
	 * example a missing key).
	 */
	public static String walletUserAuth(JSONObject reqObj) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String getCustTypeQuery = "select count(*) from MOB_CUSTOMER_MASTER where USER_ID=? and USERPASSWORD=? and MOBILE_STATUS='A'";
		getCustTypeQuery = "select count(*) from WALLET_CUSTOMER_LOGIN where USER_ID=?  and USER_PASSWORD=? ";
		ResultSet rs = null;
		int count=0;
		String auth="FAIL";
		try {
			String username = reqObj.getString("username");
			// The supplied password is hashed with b64_sha256 before the comparison, so
			// USER_PASSWORD must already hold a value in that same form for any match.
			String password = b64_sha256(reqObj.getString("password"));
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(getCustTypeQuery);
			pstmt.setString(1, username);
			pstmt.setString(2, password);
			rs = pstmt.executeQuery();
			logger.debug("username|"+username+"| getCustTypeQuery ["+getCustTypeQuery+"]");
			while (rs.next()) {
				count = rs.getInt(1);
			}
			logger.debug("username|"+username+"|count|"+count);
			if(count==1){
				auth="SUCCESS";
			}
			else{
				auth="INV_CRD";
			}
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return auth;
	}
	
	/**
	 * Hashes the string's UTF-8 bytes with SHA-256 and Base64-encodes the 32-byte digest. Example:
	 * 32 bytes encode to 44 characters, the last being a single '=' pad (32 mod 3 = 2), so
	 * dropping the final character leaves a 43-character result; any stored value being compared
	 * must use this same 43-character form.
	 */
	public static String b64_sha256(String inputString) {
		String outputString="";
        if (inputString!=null) {
          outputString=Base64.encodeBase64String(DigestUtils.sha256(inputString)).trim();
        }
        else {
          System.out.println("Input String Missing for b64_sha256");
        }
        outputString=outputString.substring(0,outputString.length()-1); //chop last char
        return outputString;
      }
	
	

	
	/**
	 * Returns the mobile number of the customer with this USER_ID through the contact link; with
	 * several contacts the last row read wins, and the result is null when none match or on error.
	 */
	public static String getCustomerMobileNo(String username) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String getCustTypeQuery = "select MOBILE_NUMBER from MOB_CUSTOMER_MASTER MCM , MOB_CONTACT_INFO MCI  where MCM.id = MCI.cust_id and MCM.USER_ID=?";
		ResultSet rs = null;
		String mobileNo=null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(getCustTypeQuery);
			pstmt.setString(1, username);
			rs = pstmt.executeQuery();
			logger.debug("username|"+username+"| getCustTypeQuery ["+getCustTypeQuery+"]");
			while (rs.next()) {
				mobileNo = rs.getString(1);
			}
			
		}
		catch(Exception ex){
			ex.printStackTrace();
		}
		finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return mobileNo;
	}
	
	
	/**
	 * Requests all balances of the user's primary wallet account: it resolves the mobile number
	 * and account, builds a WALBAL/ALLBALENQ request and returns ServiceImpl.walletBalance's
	 * response unchanged. Reading jbody.balances only feeds the log; if those keys are absent the
	 * exception is caught after responseJSON has been assigned, so the caller still receives the
	 * service response.
	 */
	public static JSONObject walletBalanceEnq(JSONObject reqobj ){
		JSONObject responseJSON = new JSONObject();
		JSONArray balance=new JSONArray();
		try{
			String username=reqobj.getString("username");
			String mobilenumber =getCustomerMobileNo(username);
			
			JSONObject jrequest = new JSONObject();
			// This object is only logged; the service receives jrequest.
			JSONObject request = new JSONObject();
			request.put("reqtype", "BALENQ");
			request.put("user", username);
			request.put("mobilenumber", mobilenumber);
			logger.info("User [" + username + "] request [" + request + "]");
			 jrequest = new JSONObject();
			 
			JSONObject jheader = new JSONObject();
			jheader.put("userid", username);
			jheader.put("mobilenumber", mobilenumber);
			// flowid is the millisecond timestamp and nanotime the JVM nanosecond counter, both as
			// strings.
			jheader.put("flowid",String.valueOf(System.currentTimeMillis()));
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","WALBAL");
			jheader.put("nanotime", String.valueOf(System.nanoTime()));
 
			JSONObject jbody = new JSONObject();
			// May be null when the user has no primary wallet account; the null is put into the
			// request body as it is.
			String actNo = getCustomerWalletAct(username);
			logger.info("username|"+username+"|actNo|"+actNo);
			jbody.put("servicecode", "ALLBALENQ");
			jbody.put("accountno",actNo);
			
			 
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			responseJSON  = new ServiceImpl().walletBalance(jrequest);
			
			JSONObject respBody = responseJSON.getJSONObject("jbody");
			logger.info("Username ["+username+"] respc::"+respBody);
			balance = respBody.getJSONArray("balances");
			logger.info("Username ["+username+"] balance: "+balance);
		}
		catch(Exception e ){
			e.printStackTrace();
		}
		return responseJSON;
		
	}
	
	
	
	
	/**
	 * Requests a mini statement for an account the caller supplies, on channel USSD with service
	 * code L5STMT, and returns ServiceImpl.walletMiniStatement's response as is, or an empty
	 * object when a key is missing or the call throws.
	 */
	public static JSONObject walletMiniStatement(JSONObject reqobj ){
		JSONObject responseJSON = new JSONObject();
		
		try{
			String username=reqobj.getString("username");
			String mobilenumber=reqobj.getString("mobilenumber");
			String actNo=reqobj.getString("accountnumber");
			
			JSONObject jrequest = new JSONObject();
			logger.info("User [" + username + "] mobilenumber [" + mobilenumber + "]");
			 jrequest = new JSONObject();
			 
			JSONObject jheader = new JSONObject();
			jheader.put("userid", username);
			jheader.put("flowid",String.valueOf(System.currentTimeMillis()));
			jheader.put("channel","USSD");
			jheader.put("requesttype","STMT");
			// reqid carries the nanosecond counter as a number, unlike the string nanotime used by
			// the other requests.
			jheader.put("reqid", System.nanoTime());
			jheader.put("mobilenumber", mobilenumber);
 
			JSONObject jbody = new JSONObject();
			jbody.put("servicecode", "L5STMT");
			jbody.put("accountno",actNo);
			
			 
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			logger.info("User [" + username + "] request [" + jrequest + "]");
			
			JSONObject respstamnt  = new ServiceImpl().walletMiniStatement(jrequest);
			logger.info("User [" + username + "] Response " + respstamnt + "]");
			
			responseJSON=respstamnt;
		}
		catch(Exception e ){
			e.printStackTrace();
		}
		return responseJSON;
		
	}
	
	
	
	
	
	/**
	 * Returns the ACCT_NO of the user's account flagged P, taking only the first row, or null when
	 * none exists or the query fails.
	 */
	public static String getCustomerWalletAct(String userid) {
		
		Connection connection=null;
		PreparedStatement pstmt=null;
		String qry="SELECT MAD.ACCT_NO FROM WALLET_ACCT_DATA MAD ,MOB_CUSTOMER_MASTER MCM" +
				" WHERE MAD.CUST_ID=MCM.ID and PRIM_FLAG ='P' and MCM.USER_ID=?";//primary wallet account of the user
		String AccountNo=null;
		ResultSet rs=null;
		try{
			connection=ConnectionHelper.getConnection();
			pstmt=connection.prepareStatement(qry);
			pstmt.setString(1, userid);
			
			rs=pstmt.executeQuery();
			logger.debug("res: "+rs);
			if(rs.next()){
				AccountNo=rs.getString(1);
			}
			System.out.println("account: : "+AccountNo);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return AccountNo;
	}
	
	
	
	/**
	 * Looks up the first and last name of the customer on the normalised custmobno and answers 00
	 * with fname and lname, 77 when no row matches, or an empty object on error; userid is only
	 * logged.
	 */
	public static JSONObject fecthUserInfo(JSONObject reqobj ){
		Connection conn=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		JSONObject respjson=new JSONObject();
		try{
			conn=ConnectionHelper.getConnection();
			String query="";
			String custMobNo = ServiceManager.getMobileNo(reqobj.getString("custmobno"));
			String userid=reqobj.getString("userid");
			query="select nvl(wc.FIRST_NAME,'') as FIRST_NAME ,nvl(wc.LAST_NAME,'') as LAST_NAME   from MOB_CUSTOMER_MASTER wc,MOB_CONTACT_INFO wi where  wi.cust_id=wc.id and  wi.MOBILE_NUMBER=? ";
			logger.info("mobile number|"+custMobNo+"|userid|"+userid+"|User Info Query |"+query);
			pstmt=conn.prepareStatement(query);
			pstmt.setString(1, custMobNo);
			
			rs=pstmt.executeQuery();
			
			if(rs.next()){
				// Under Oracle a null name still reads as null despite nvl, and org.json put with
				// a null value removes the key, so fname or lname can be absent even on 00.
				respjson.put("fname", rs.getString("FIRST_NAME"));
				respjson.put("lname", rs.getString("LAST_NAME"));
				respjson.put("respcode", "00");
				respjson.put("respdesc", "SUCCESS");
			}
			else{
				respjson.put("respcode", "77");
				respjson.put("respdesc", "Invalid Mobile No.Please try again!");
			}
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return respjson;
	}
	
	
	/**
	 * Returns the account of type WALLET linked to the given mobile number, taking the first row;
	 * the number is used exactly as passed, and the result is "" rather than null when nothing
	 * matches or the query fails.
	 */
	public static String getcustomeraccount(String mobile){
		
		Connection connection=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String qry="select wa.ACCT_NO as ACC_NO from wallet_acct_data wa,MOB_CONTACT_INFO wi where wi.cust_id=wa.cust_id " +
				"and wi.MOBILE_NUMBER=? and wa.CUST_TYPE='WALLET' ";
		String accno="";
		try{
			connection=ConnectionHelper.getConnection();
			pstmt=connection.prepareStatement(qry);
			pstmt.setString(1, mobile);
			rs=pstmt.executeQuery();
			
			System.out.println("getcustomeraccount query ["+qry+"]");
			System.out.println("mobile ["+mobile+"]");
			if(rs.next()){
				accno=rs.getString(1);
			}
			System.out.println("Account no: "+accno);
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return accno;
	}
	
	
	
	/**
	 * Manual entry point that connects through ConnectionHelper and prints the WALLETTOACT fee
	 * object.
	 */
	public static void main(String[] args) {
		
		try{
			JSONObject reqObj = new JSONObject();
			
			reqObj.put("username", "2348000000001");
			reqObj.put("password", "password");
			reqObj.put("username", "2348000000002");
			reqObj.put("mobilenumber","2348000000002");
			reqObj.put("accountnumber", "0000000001");
			System.out.println(getwaletactfee());
		}
		catch(Exception e){
			e.printStackTrace();
		}

	}

	
	/**
	 * Moves money between two wallets: both numbers are normalised, each is resolved to its wallet
	 * account, the sender's PIN is checked, and a zero-fee WALLETTRANS posting from W to W is sent
	 * through ServiceWrapper.caller. Answers 78 for a wrong PIN, 00 when the caller answers 00,
	 * otherwise 01.
	 */
	public static JSONObject walletTowallet(JSONObject reqobj){
		JSONObject responseJSON=new JSONObject();
		JSONObject jrequest = new JSONObject();
		JSONObject resp =null;
		
		try{
			responseJSON.put("respcode", "01");
			responseJSON.put("respdesc", "Something Went Wrong");
		
			String benmobno = ServiceManager.getMobileNo(reqobj.getString("benmobno"));
			String custmobile = ServiceManager.getMobileNo(reqobj.getString("custmobno"));
			String userid = reqobj.getString("userid"); 
			String amount = reqobj.getString("amount");
			String draccount = getcustomeraccount(custmobile);
			String craccount= getcustomeraccount(benmobno);
			System.out.println("userid|"+userid+"|draccount ["+draccount+"] craccount ["+craccount+"]");
			String dbpin = MobileBankingDao.getPin(userid);
			String pin = reqobj.has("pin")?reqobj.getString("pin"):"";
			
			logger.info("userid ["+userid+"] validating pin");
			// A missing pin key compares "" with the stored PIN; a null stored PIN throws here,
			// and the catch returns the 01 preset.
			if(!dbpin.equals(pin)){
				responseJSON.put("respcode", "78");
				responseJSON.put("respdesc", "Invalid Pin");
				return responseJSON;
			}
			// The absolute value of a random long becomes exttxnrefno and also appears in the fee
			// narration.
			String payref=String.valueOf(Math.abs((new Random().nextLong())));
			
			
			JSONObject jheader = new JSONObject();
			jheader.put("userid", userid);
			jheader.put("flowid",String.valueOf(System.currentTimeMillis()));
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","TRANSAC");
			jheader.put("nanotime", System.nanoTime());
 
			JSONObject jbody = new JSONObject();
			// txnrefno is the millisecond timestamp, so two transfers in the same millisecond get
			// the same reference.
			jbody.put("txnrefno", String.valueOf(System.currentTimeMillis()));
			jbody.put("draccount",draccount);
			jbody.put("craccount", craccount);
			jbody.put("dracctype", "W");
			jbody.put("cracctype", "W");
			jbody.put("txnamount", amount);
			jbody.put("feeamt", "0");
			jbody.put("feeaccount", "1489576885");
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "A");
			jbody.put("servicecode","WALLETTRANS");
			jbody.put("exttxnrefno", payref);
			jbody.put("crnarration", "Transfer :USA/from "+draccount+" to "+craccount+" num");
			jbody.put("drnarration","Transfer :USA/from "+draccount+" to "+craccount+" num");
			jbody.put("feenarration", "CR-FEE-USA/payref:"+payref+" for funds transfer");
			jbody.put("txnexactcode","000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			
			
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			System.out.println(jrequest);
			 resp  = new ServiceWrapper().caller(jrequest);
			System.out.println("==========="+resp);
			// A null response or any respcode other than 00 counts as failure.
			if(resp!=null && "00".equals(resp.getString("respcode"))){
				responseJSON.put("respcode", "00");
				responseJSON.put("respdesc", "Transaction Successfully");
			}
			else{
				responseJSON.put("respcode", "01");
				responseJSON.put("respdesc", "Transaction Failed");
			}
		}
		catch(Exception e ){
			e.printStackTrace();
		}
		return responseJSON;
		
	}
	
	
	
	
	/**
	 * Reads the first LIMIT_FEE_DETAILS row for WALLETTOACT; the fee is the row's value only when
	 * FEE_TYPE is F and 0 otherwise, and agent, ceva, bank and vat commissions are copied beside
	 * it as strings. With no row every field stays "0"; if connecting or querying throws, the
	 * returned object is empty.
	 */
	public static JSONObject getwaletactfee(){
		Connection connection=null;
		PreparedStatement pstmt=null;
		ResultSet rs=null;
		String qry="SELECT " + 
				"  To_Number(NVL(decode(FEE_TYPE,'F',value,0),0)), agent ,ceva ,bank , superagent,vat FROM  LIMIT_FEE_DETAILS WHERE TXN_CODE='WALLETTOACT'";
		String fee="0";
		String agentcomm="0";
		String cevacomm="0";
		String bankcomm="0";
		String vat="0";
		JSONObject request = null;
		try{
			 request = new JSONObject();
			connection=ConnectionHelper.getConnection();
			pstmt=connection.prepareStatement(qry);
			rs=pstmt.executeQuery();
			if(rs.next()){
				fee=rs.getString(1);
				agentcomm=rs.getString(2);
				cevacomm=rs.getString(3);
				bankcomm=rs.getString(4);
				// Column 6 is vat; column 5, superagent, is read by the query but not copied.
				vat=rs.getString(6);
			}
			request.put("fee", fee);
			request.put("agentcomm", agentcomm);
			request.put("cevacomm", cevacomm);
			request.put("bankcomm", bankcomm);
			request.put("vat", vat);
			
			System.out.println("request: "+request);
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		finally{
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return request;
	}
	
	
	
	
	
	/**
	 * Pays from a wallet to a bank account in two legs: a WALLETOACC posting debits the wallet (W)
	 * toward a settlement side (S), then ServiceManager.walletToActfndTrans credits benact with
	 * the amount plus the flat fee. If the second leg fails, the wallet posting is reversed and
	 * reversalrespcode is returned with 01; if the first leg fails, its own respcode and respdesc
	 * are copied. custmobno is used as received, without normalisation.
	 */
	public static JSONObject walletToAccount(JSONObject reqobj){
		JSONObject responseJSON=new JSONObject();
		JSONObject jrequest = new JSONObject();
		JSONObject resp =null;
		
		try{
		
			String custmobile = reqobj.getString("custmobno");
			String userid = reqobj.getString("userid"); 
			String amount = reqobj.getString("amount");
			String benact = reqobj.getString("benact");
			String benname = reqobj.getString("benname");
			// Fee and commissions are read before posting; if this object is empty,
			// getString("fee") later throws and the catch returns the response built so far.
			JSONObject respjson = getwaletactfee();
			String draccount = getcustomeraccount(custmobile);
			String payref=String.valueOf(Math.abs((new Random().nextLong())));
			
			JSONObject jheader = new JSONObject();
			jheader.put("userid", userid);
			jheader.put("flowid",String.valueOf(System.currentTimeMillis()));
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","TRANSAC");
			jheader.put("nanotime", System.nanoTime());
 
			JSONObject jbody = new JSONObject();
			// This timestamp links the legs: it is the wallet posting's txnrefno, the bank leg's
			// reqpaymentrefno and, prefixed with R, the reversal's reference.
			String payreffno = String.valueOf(System.currentTimeMillis());
			jbody.put("txnrefno", payreffno);
			jbody.put("draccount",draccount);
			jbody.put("craccount", "XXXXXXXXXX");
			jbody.put("dracctype", "W");
			jbody.put("cracctype", "S");
			jbody.put("txnamount", amount);
			jbody.put("feeamt", "0");
			jbody.put("feeaccount", "1489576885");
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "A");
			jbody.put("servicecode","WALLETOACC");
			jbody.put("exttxnrefno", payref);
			jbody.put("crnarration", "Transfer :USA/from "+draccount+" to "+benact);
			jbody.put("drnarration","Transfer :USA/from "+draccount+" to "+benact);
			jbody.put("feenarration", "CR-FEE-USA/payref:"+payref+" for funds transfer");
			jbody.put("txnexactcode","000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			
			
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			System.out.println(jrequest);
			 resp  = new ServiceWrapper().caller(jrequest);
			System.out.println("==========="+resp);
			if(resp!=null && "00".equals(resp.getString("respcode"))){
				// Example: amount "1000" and fee "50" give a bank-leg amount of "1050"; BigDecimal
				// keeps the decimal text exact.
				java.math.BigDecimal amt=new java.math.BigDecimal(amount).add(new java.math.BigDecimal(respjson.getString("fee")));
				JSONObject req = new JSONObject();
				req.put("fromAcccountNumber", draccount);
				req.put("username", userid);
				req.put("channel", "MOBILE");
				req.put("amount", amt.toPlainString());
				req.put("toacccountNumber", benact);
				req.put("toactname", benname);
				req.put("fee", respjson.getString("fee"));
				req.put("agentcomm", respjson.getString("agentcomm"));
				req.put("cevacomm", respjson.getString("cevacomm"));
				req.put("bankcomm", respjson.getString("bankcomm"));
				req.put("vat", respjson.getString("vat"));
				req.put("reqpaymentrefno", payreffno);
				req.put("branchCode", "");
				req.put("crnarration", "Transfer :USA/from "+draccount+" to "+benact);
				
				JSONObject postingresp = new ServiceManager().walletToActfndTrans(req);
				if(postingresp != null && "00".equals(postingresp.getString("respcode"))){
					String message = postingresp.getString("responseMessage");
					responseJSON.put("respcode", "00");
					responseJSON.put("respdesc", "SUCCESS");
				}
				else{
				// The reversal swaps the sides, debiting the settlement placeholder (S) and
				// crediting the customer wallet (W) with the original amount without the fee.
				JSONObject reversal = ServiceManager.walletPosting(userid, "R"+payreffno, "XXXXXXXXXX", "S", draccount, "W", amount, "Reversal Transfer :USA/from "+draccount+" to "+benact, payreffno);
				responseJSON.put("reversalrespcode", reversal.getString("respcode"));
				responseJSON.put("respcode", "01");
				responseJSON.put("respdesc", "Somethinng Went Wrong");
				}
			}
			else{
				// A null response from caller makes getString throw; the catch then returns an
				// empty response object.
				responseJSON.put("respcode", resp.getString("respcode"));
				responseJSON.put("respdesc", resp.getString("respdesc"));
			}
			
		}
		catch(Exception e ){
			e.printStackTrace();
		}
		return responseJSON;
		
		
	}
	
	
	/**
	 * Funds a beneficiary wallet from a customer's bank account: ServiceManager.accountToWallet
	 * first takes the money from custact as an AGENTTOPUP, then an AGENTFUND posting credits the
	 * wallet found for walletbenmobno. Answers 00 when both succeed, 01 with reversalrespcode when
	 * the wallet posting fails after the top-up (custact is credited back), and 02 when the top-up
	 * fails or anything throws.
	 */
	public static JSONObject accountToWallet(JSONObject requestObj){
		JSONObject request=null;
		JSONObject responseJSON=new JSONObject();
		JSONObject jrequest = new JSONObject();
		
		try{
			
			responseJSON.put("respcode", "02");
			responseJSON.put("respdesc", "Something Went Wrong.Please Try again.");
			
			String dracc="XXXXXXXXXXXX";
			String userid=requestObj.getString("userid");
			String amount=requestObj.getString("amount");
			String custact=requestObj.getString("custact");
			String walletbenmobno=requestObj.getString("walletbenmobno");
			// The beneficiary number is used as received; an unmatched number gives "" as the
			// credit account.
			String cracc = getcustomeraccount(walletbenmobno);
			logger.info("cracc|"+cracc+"|walletbenmobno"+walletbenmobno);
			
			JSONObject topupRequest = new JSONObject();
			topupRequest.put("agentaccount", custact);
			topupRequest.put("amount", amount);
			topupRequest.put("agentbranchCode", "232");
			topupRequest.put("channel", "MOBILE");
			topupRequest.put("username", userid);
			topupRequest.put("reqtype", "AGENTTOPUP");
			topupRequest.put("crnarration", "CDP:USA/Float "+dracc+" to "+cracc);
			logger.info("userid ["+userid+"] request ["+topupRequest+"]");
			JSONObject resptopup = new ServiceManager().accountToWallet(topupRequest);
			logger.info("userid ["+userid+"] topup response ["+resptopup+"]");
			// A null top-up response throws here and the catch returns the 02 preset.
			if("00".equals(resptopup.getString("respcode"))){
			
			String payref=String.valueOf(Math.abs((new Random().nextLong())));
			JSONObject jheader = new JSONObject();
			jheader.put("userid", userid);
			jheader.put("flowid",String.valueOf(System.currentTimeMillis()));
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","TRANSAC");
			jheader.put("nanotime", String.valueOf(System.nanoTime()));
 
			JSONObject jbody = new JSONObject();
			jbody.put("txnrefno", String.valueOf(System.currentTimeMillis()));
			jbody.put("draccount",dracc);
			jbody.put("craccount", cracc);
			jbody.put("dracctype", "S");
			jbody.put("cracctype", "W");
			jbody.put("txnamount", amount);
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "A");
			jbody.put("servicecode","AGENTFUND");
			jbody.put("exttxnrefno", payref);
			jbody.put("crnarration", "CDP:USA/Float "+dracc+" to "+cracc+" num");
			jbody.put("drnarration","CDP:USA/Float "+dracc+" to "+cracc+" num");
			jbody.put("feenarration", "CDP:USA/Float "+dracc+" to "+cracc+" num");
			jbody.put("txnexactcode","000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			
			
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			System.out.println(jrequest);
			logger.info("userid ["+userid+"] jrequest ["+jrequest+"]");
			  JSONObject resp  = new ServiceWrapper().caller(jrequest);
			logger.info("userid ["+userid+"] response "+resp);
			
			if(resp!=null && "00".equals(resp.getString("respcode"))){
				responseJSON.put("respcode", "00");
				responseJSON.put("respdesc", "SUCCESS");
			}
			else{
				// The reversal credits custact with the same amount through walletToActfndTrans,
				// with no debit account in the request.
				JSONObject revreq = new JSONObject();
				revreq.put("toacccountNumber", custact);
				revreq.put("amount", amount);
				revreq.put("username", userid);
				revreq.put("channel", "MOBILE");
				revreq.put("crnarration", "Reversal CDP:USA/Float "+dracc+" to "+cracc);
				JSONObject reversal = new ServiceManager().walletToActfndTrans(revreq);
				responseJSON.put("reversalrespcode", reversal.getString("respcode"));
				responseJSON.put("respcode", "01");
				responseJSON.put("respdesc", "FAIL");	
			}
			}
			else{
				responseJSON.put("respcode", "02");
				responseJSON.put("respdesc", "Something went Wrong");
			}
			
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return responseJSON;
		
		
	}
	
	
	
	/**
	 * Posts an airtime debit of amt against the wallet account accno (type W, service code
	 * WUSSDAIRTIME) through ThirdPartyTransaction.postAccountEntries and returns its raw response,
	 * or null when building or posting throws. payref is the flow id, txnrefno and exttxnrefno, so
	 * callers must keep it to reverse the debit later.
	 */
	public static JSONObject WalletcashwithDrawalrecharge(String accno, String amt, String username,String transactionID, String payref, String frommobile, String tomobile){
		JSONObject request = new JSONObject();
		long stime = System.currentTimeMillis();
		JSONObject jrequest = new JSONObject();
		JSONObject resp =null;
		
		try{
			 logger.debug("[ServiceRequestClient][WalletcashwithDrawalrecharge][ACC_NO:]\t ["+ accno+"]"+
		                " [AMOUNT: ] ["+amt +"] [USER_NAME] ["+username +"] [FROM MOBILE ] [" +frommobile+
		                "] ");
			JSONObject jheader = new JSONObject();
			// This timestamp is used only inside the fee narration.
			String txnref=String.valueOf(System.currentTimeMillis());
			jheader.put("userid", username);
			jheader.put("flowid",payref);
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","AIRTIME");
			jheader.put("nanotime", String.valueOf(System.nanoTime()));
 
			JSONObject jbody = new JSONObject();
			jbody.put("txnrefno", payref);
			jbody.put("draccount",accno);
			jbody.put("dracctype", "W");
			jbody.put("txnamount", amt);
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "CTXN");
			jbody.put("servicecode","WUSSDAIRTIME");
			jbody.put("exttxnrefno", payref);
			jbody.put("crnarration", "USA/USSD/Airtime Recharge on "+tomobile+" for debit");
			jbody.put("drnarration","USA/USSD/Airtime Recharge on "+tomobile+" for debit");
			jbody.put("feenarration", "CR-FEE-USA/payref:"+txnref+" for recharge");
			jbody.put("txnexactcode","000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			
			
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			
			logger.debug("[ServiceRequestClient][WalletcashwithDrawalrecharge][SERVICE REQUEST:]\t\t\t" +
		                " ["+request+"]");
			
			
			// Both timing logs measure milliseconds from method entry; the second covers the
			// posting round trip.
			logger.debug("TURN-UP-TIME: [AIRTIME_WITHDRAWAL] REQUEST CONNECT START ["+(System.currentTimeMillis()-stime)+"]");
			 resp  = ThirdPartyTransaction.postAccountEntries(jrequest);
			System.out.println("==========="+resp);
			
			logger.info("TURN-UP-TIME: [AIRTIME_WITHDRAWAL] TRANSACTION TOTAL TIME [" +
					(System.currentTimeMillis()-stime) + "]");
			logger.debug("[ServiceRequestClient][WalletcashwithDrawalrecharge][SERVICE RESPONSE:]\t [" +
		                resp +
		                "]");
			
		}catch(JSONException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
		return resp;
	}
	
	/**
	 * Reverses an earlier airtime debit: the request repeats the debit's account, amount and
	 * service code, marks reversal Y and names the original debit in origintxnrefno and flowid,
	 * while reversalref becomes the new txnrefno. Only JSONException is caught, so a runtime
	 * exception from the posting reaches the caller, and the result is null when a JSONException
	 * occurs.
	 */
	public static JSONObject Walletrechargereversal(String accno, String amt, String username,String debitrefno, String reversalref){
		JSONObject request = new JSONObject();
		long stime = System.currentTimeMillis();
		JSONObject jrequest = new JSONObject();
		JSONObject resp =null;
		String payref=null;
		
		try{
			 // The U-prefixed random value gives the reversal its own external reference, distinct
			 // from the debit's.
			 payref="U"+String.valueOf(Math.abs((new Random().nextLong())));
			 logger.debug("[ServiceRequestClient][Walletrechargereversal][ACC_NO:] ["+ accno+"]"+
		                " [AMOUNT: ] ["+amt +"] [USER_NAME] ["+username +"] ");
			JSONObject jheader = new JSONObject();
			String txnref=String.valueOf(System.currentTimeMillis());
			
			jheader.put("userid", username);
			jheader.put("flowid",debitrefno);
			jheader.put("channel","MOBILE");
			jheader.put("requesttype","AIRTIME");
			jheader.put("nanotime", String.valueOf(System.nanoTime()));
 
			JSONObject jbody = new JSONObject();
			jbody.put("txnrefno", reversalref);
			jbody.put("draccount",accno);
			jbody.put("dracctype", "W");
			jbody.put("txnamount", amt);
			jbody.put("curreny", "NAIRA");
			jbody.put("txntype", "CTXN");
			jbody.put("servicecode","WUSSDAIRTIME");
			jbody.put("exttxnrefno", payref);
			jbody.put("crnarration", "cr narration");
			jbody.put("drnarration","dr narration");
			jbody.put("feenarration", "fee narration");
			jbody.put("txnexactcode","000001");
			jbody.put("txnnano", String.valueOf(System.nanoTime()));
			jbody.put("reversal", "Y");
			jbody.put("origintxnrefno", debitrefno);
			
			
			jrequest.put("jheader", jheader);
			jrequest.put("jbody", jbody);
			
			
			logger.debug("[ServiceRequestClient][Walletrechargereversal][SERVICE REQUEST:]" +
		                " ["+request+"]");
			
			
			logger.debug("TURN-UP-TIME: [AIRTIME_REVERSAL] REQUEST CONNECT START ["+(System.currentTimeMillis()-stime)+"]");
			 resp  = ThirdPartyTransaction.postAccountEntries(jrequest);
			System.out.println("==========="+resp);
			
			logger.info("TURN-UP-TIME: [AIRTIME_REVERSAL] TRANSACTION TOTAL TIME [" +
					(System.currentTimeMillis()-stime) + "]");
			logger.debug("[ServiceRequestClient][Walletrechargereversal][SERVICE RESPONSE:] [" +
		                resp +
		                "]");
			
		}catch(JSONException e){
			e.printStackTrace();
		}
		return resp;
	}
	

}
