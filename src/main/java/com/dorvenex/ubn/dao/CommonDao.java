/*
 * Sends customer SMS notifications for account events, and does small lookups and updates on
 * customer records over JDBC. sendSms loads the customer's first name, primary account and mobile
 * number, picks a message template by event type, and passes a request JSON to
 * ServiceManager.sendSMS, whose isValid flag becomes a response code. Each method gets its own
 * connection from ConnectionHelper and closes it in finally, so calls share no state except the
 * logger. On the USSD channel the identifier argument is matched against a mobile number rather
 * than a user id. Exceptions are printed and swallowed, so callers get default return values
 * instead.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class CommonDao {

	/**
	 * Shared by all static methods; queries and row counts are logged at info level.
	 */
	private static Logger logger = Logger.getLogger(CommonDao.class);

	/**
	 * Event type codes compared against sendSms's type argument with equals; each one selects a
	 * single message template and, for some, a different recipient or source.
	 */
	public static final String ADD_ACCOUNT = "ADD_ACT";

	public static final String DEV_REP = "DEV_REP";

	public static final String CHANGE_PASSWORD = "CHANGE_PASSWORD";

	public static final String CHANGE_PIN = "CHANGE_PIN";

	public static final String ADD_BEN = "ADD_BEN";

	public static final String DEV_REP_REQ = "DEV_REP_REQ";

	public static final String FORGET_PASSWORD = "FORGET_PASSWORD";

	public static final String INVITEFRIEND = "INVITEFRIEND";

	public static final String TOKENSMSAUTH = "TOKENSMSAUTH";

	public static final String REV_PAY = "REV_PAY";

	public static final String UPDATE_MOBILE = "UPDATE_MOBILE";

	public static final String UPDATE_EMAIL = "UPDATE_EMAIL";

	public static final String FORGETUSERID = "FORGETUSERID";

	public static final String DEFAULT_PIN_GEN="DEFAULT_PIN_GEN";
	
	/**
	 * Returns an empty JSON when no complete customer row is found or any step throws; otherwise
	 * respcode 00 or 02 from the gateway result. type must be non-null. extrainfo is read only by
	 * the branches that need it, so it may be null for DEV_REP, CHANGE_PASSWORD, CHANGE_PIN,
	 * FORGET_PASSWORD and FORGETUSERID.
	 */
	public static JSONObject sendSms(String userId, String type, JSONObject extrainfo, String channel) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String fetchuserdataQuery = null;
		ResultSet rs = null;
		JSONObject smsRequest = new JSONObject();
		JSONObject smsRespJson = new JSONObject();
		String fisrName = null;
		String actNo = null;
		String mobileNo = null;
		String smsmessage = null;
		// Stays USSD for plain notices and is switched to OTP by the branches whose message
		// carries a one-time pin.
		String source = "USSD";

		try {
			connection = ConnectionHelper.getConnection();
			
			// The USSD query compares upper(MOBILE_NUMBER) with the argument as given and leaves
			// FIRST_NAME nullable, so a customer without a first name gets no SMS. The other query
			// matches the user id case-insensitively and substitutes 'Customer' for a missing
			// name.
			if("USSD".equals(channel)) {
				fetchuserdataQuery = "select distinct MCM.FIRST_NAME ,  MAD.ACCT_NO , MCI.MOBILE_NUMBER   from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD , MOB_CONTACT_INFO MCI "
						+ " where MCM.ID=MAD.CUST_ID and MCM.ID=MCI.CUST_ID and  upper(MCI.MOBILE_NUMBER)=?"
						+ " and "
						+ " MAD.PRIM_FLAG='P'";
				
			}
			else {
				fetchuserdataQuery = "select distinct  nvl(MCM.FIRST_NAME,'Customer')  , MAD.ACCT_NO , MCI.MOBILE_NUMBER   from MOB_CUSTOMER_MASTER MCM , MOB_ACCT_DATA MAD , MOB_CONTACT_INFO MCI "
						+ " where MCM.ID=MAD.CUST_ID and MCM.ID=MCI.CUST_ID and upper(MCM.USER_ID)=upper(?)"
						+ " and "
						+ " MAD.PRIM_FLAG='P'";
			} 
			logger.info("Fetch user status Query [" + fetchuserdataQuery + "]");
			pstmt = connection.prepareStatement(fetchuserdataQuery);
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			// Each row overwrites the previous one, so with several matching primary-account rows
			// the last row returned is used.
			while (rs.next()) {
				fisrName = rs.getString(1);
				actNo = rs.getString(2);
				mobileNo = rs.getString(3);

			}
			// All three values must be non-null; otherwise nothing is sent and the empty
			// smsRespJson is returned.
			if (fisrName != null && actNo != null && mobileNo != null) {

				if (type.equals(ADD_ACCOUNT)) {
					String reqactno = extrainfo.has("accountNumber") ? extrainfo.getString("accountNumber") : "";
					smsmessage = "Dear " + fisrName + ",you have successfully added a new account no:" + reqactno
							+ " to your profile with username:" + userId + ".For enquiries call 07000000000.";
				} else if (type.equals(DEV_REP)) {
					smsmessage = "Dear " + fisrName + ", you have successfully logged into your account from another device."
							+ "If this action was not performed by you,please call 07000000000";
				} else if (type.equals(CHANGE_PASSWORD)) {
					smsmessage = "Dear " + fisrName + ", you have successfully changed your password on the UnionMobile App."
							+ "If this action was not performed by you,please call 07000000000.";
				} else if (type.equals(CHANGE_PIN)) {
					smsmessage = "Dear " + fisrName + ", you have successfully changed your PIN on the UnionMobile App."
							+ "If this action was not performed by you,please call 07000000000.";
				} else if (type.equals(ADD_BEN)) {
					String benAccountName = extrainfo.has("accountname") ? extrainfo.getString("accountname") : "";
					smsmessage = "Dear " + fisrName + ", you have successfully added a new beneficiary " + benAccountName + " to your profile. " + "If this action was not performed by you, please call 07000000000.";
				} else if (type.equals(DEV_REP_REQ)) {
					String otp = extrainfo.has("otp") ? extrainfo.getString("otp") : "";
					smsmessage = "Dear customer, DO NOT DISCLOSE THIS PIN! kindly use one time pin " + otp
							+ " to authenticate your device change request.";
					source = "OTP";
				} else if (type.equals(FORGET_PASSWORD)) {
					// FORGET_PASSWORD makes its own OTP here and registers it through
					// MobileBankingDao against the account and mobile number before texting it.
					// The mobile and account are also returned to the caller in smsRespJson.
					String otp = FundTransferDao.createRandomNumber(6L);
					MobileBankingDao.otpgenForRegistration(actNo, mobileNo, channel, otp);
					smsmessage = "Dear customer, DO NOT DISCLOSE THIS PIN! kindly use one time pin " + otp
							+ " to authenticate your password change request.";
					smsRespJson.put("mobileno", mobileNo);
					smsRespJson.put("accountno", actNo);
					source = "OTP";
				} else if (type.equals(INVITEFRIEND)) {
					// These keys are read without has(), so a missing key throws and the method
					// returns an empty JSON. The SMS goes to the invited number as normalised by
					// CommonUtil.getMobNo, not to the user, and no account number is attached.
					String invitename = extrainfo.getString("invitename");
					String userfullname = extrainfo.getString("userfullname");
					String invmobileNo = extrainfo.getString("mobile");
					mobileNo = CommonUtil.getMobNo(invmobileNo);
					logger.info("After change Mobileno [" + mobileNo + "] invitename[" + invitename + "] userfullname["
							+ userfullname + "]");
					smsmessage = "Dear " + invitename + ", " + userfullname + " has invited you to join UnionMobile."
							+ "You can download the UnionMobile app from PlayStore,AppStore or Windows Store.";
					actNo = "";
				} else if (type.equals(TOKENSMSAUTH)) {
					String otp = extrainfo.has("otp") ? extrainfo.getString("otp") : "";
					smsmessage = "Dear customer, DO NOT DISCLOSE THIS PIN! kindly use one time pin " + otp
							+ " to authenticate your transaction.";
					source = "OTP";
				} else if (type.equals(REV_PAY)) {
					// Missing keys become empty strings. The message is stamped with the current
					// date and time from getDateFomate, and the account number is blanked.
					String webguid = extrainfo.has("webguid") ? extrainfo.getString("webguid") : "";
					String amountpaid = extrainfo.has("amountpaid") ? extrainfo.getString("amountpaid") : "";
					String revname = extrainfo.has("revname") ? extrainfo.getString("revname") : "";
					String receipturl = extrainfo.has("receipturl") ? extrainfo.getString("receipturl") : "";

					String receiptID = extrainfo.has("receiptID") ? extrainfo.getString("receiptID") : "";
					String receiptCode = extrainfo.has("receiptCode") ? extrainfo.getString("receiptCode") : "";
					smsmessage = "Dear Customer, LASG payment of " + amountpaid + " for " + revname + " was successful."
							+ "Receipt ID:" + receiptID + " Receipt Code:" + receiptCode + " Receipt URL:" + receipturl
							+ " Date:" + getDateFomate();
					actNo = "";
				}
				else if(type.equals(DEFAULT_PIN_GEN)) {
						// The pin key is required; getString throws when it is absent, which ends
						// in the catch with an empty response.
						String pin = extrainfo.getString("pin");
						smsmessage = "Dear Customer " + fisrName
							+ ", DO NOT DISCLOSE THIS CODE! please use ("+pin+")to reset your transaction PIN,please call 07000000000.";
				}
				else if(type.equals(FORGETUSERID)) {
					smsmessage = "Dear "+fisrName+", your UserID is "+userId+" If this action was not performed by you, please call 07000000000.";
				}
				
				else if (type.equals(UPDATE_MOBILE)) {
					// The recipient is replaced by oldphoneNumber from extrainfo, so the notice
					// goes to the number being replaced; it is an empty string when the key is
					// missing.
					mobileNo = extrainfo.has("oldphoneNumber") ? extrainfo.getString("oldphoneNumber") : "";
					String newMobileno = extrainfo.has("phoneNumber") ? extrainfo.getString("phoneNumber") : "";
					smsmessage = "Dear Customer , your phone number has been successfully updated from " + mobileNo
							+ " to " + newMobileno + ". If this wasn\u2019t you, call 010000000 to secure your account.";
				} else if (type.equals(UPDATE_EMAIL)) {
					String oldEmail = extrainfo.has("oldemail") ? extrainfo.getString("oldemail") : "";
					String newEmail = extrainfo.has("email") ? extrainfo.getString("email") : "";
					smsmessage = "Dear Customer , your email address has been successfully updated  to " + newEmail
							+ ". If this wasn\u2019t you, call 010000000 to secure your account.";
				}
				// accountNo is empty for invite and revenue-payment messages, and mobileNo may
				// differ from the looked-up number for INVITEFRIEND and UPDATE_MOBILE.
				smsRequest.put("mobileNo", mobileNo);
				smsRequest.put("message", smsmessage);
				smsRequest.put("source", source);
				smsRequest.put("accountNo", actNo);
				smsRequest.put("transtype", type);

				// the message may carry an OTP or PIN, so it is left out of the log
				logger.info("smsRequest [mobileNo=" + mobileNo + ", source=" + source + ", accountNo=" + actNo
						+ ", transtype=" + type + "]");
				JSONObject smsresp = new ServiceManager().sendSMS(smsRequest);
				logger.info("smsresp [" + smsresp + "]");
				// getBoolean throws when isValid is absent. The catch then returns smsRespJson
				// with no respcode, holding only the FORGET_PASSWORD fields if any were set.
				if (smsresp.getBoolean("isValid")) {
					smsRespJson.put("respcode", "00");
					smsRespJson.put("respdesc", "SUCCESS");
				} else {
					smsRespJson.put("respcode", "02");
					smsRespJson.put("respdesc", "SMS sending Fail");
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			// Released in finally so the connection is returned even when the lookup or the send
			// fails.
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeConnection(connection);
		}
		return smsRespJson;
	}

	/**
	 * This method is responsible to update product code in MOB_CUSTOMER_MASTER
	 * for userId
	 * 
	 * @param userId
	 * @return boolean
	 */
	public static boolean updateProduct(String userId) {
		// status only tells whether an exception occurred; it is true even when no row matched the
		// user id.
		Connection connection = null;
		PreparedStatement pstmt = null;
		String qry = "update MOB_CUSTOMER_MASTER set M_PRD_CODE='MOBPRD' where upper(USER_ID)=upper(?)";
		boolean status = false;
		try {
			logger.info("update query [" + qry + "]");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(qry);
			pstmt.setString(1, userId);
			int result = pstmt.executeUpdate();
			logger.info("Numbers of rows updated [" + result + "]");
			// The update is committed explicitly on this connection before it is closed.
			connection.commit();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return status;
	}

	/**
	 * Splits on single spaces and returns the first token, e.g. "Ada Lovelace" gives "Ada". A
	 * leading space gives "" because the first token is empty, and a null name throws inside the
	 * try, which also returns "".
	 */
	public static String getFirstName(String name) {
		String firstname = "";
		try {
			String[] arr = name.split("\\ ");
			if(arr.length>0) {
				firstname = arr[0];
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return firstname;
	}

	/**
	 * Falls back to "Customer" when no row matches or an error occurs, and reads only the first
	 * row. On non-USSD channels a null FIRST_NAME is returned as null.
	 */
	public static String getCustomserName(String userid,String channel) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String custName = "Customer";
		try {
			conn = ConnectionHelper.getConnection();

			String custQuery = "select FIRST_NAME from MOB_CUSTOMER_MASTER where upper(USER_ID)=upper(?) ";
			if("USSD".equals(channel)) {
				// The USSD lookup compares the mobile number exactly, without upper(), and the
				// user id argument carries that number.
				custQuery = "select nvl(MCM.FIRST_NAME,'Customer') FIRST_NAME  from MOB_CUSTOMER_MASTER MCM  , MOB_CONTACT_INFO MCI where MCM.ID=MCI.CUST_ID and  MCI.MOBILE_NUMBER=?";
			}
			logger.info("Customername Query [" + custQuery + "]");

			logger.info("User Name [" + userid + "]");

			pstmt = conn.prepareStatement(custQuery);
			pstmt.setString(1, userid);
			rs = pstmt.executeQuery();

			if (rs.next()) {
				custName = rs.getString("FIRST_NAME");
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return custName;
	}

	/**
	 * Returns the MOBILE_NUMBER of the last joined row for the user id, matched
	 * case-insensitively, or null when none is found or the query fails.
	 */
	public static String getCevaMobileNo(String userid) {
		Connection conn = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		String mobile = null;
		
		try {
			conn = ConnectionHelper.getConnection();

			String custQuery = "select MOBILE_NUMBER from MOB_CUSTOMER_MASTER MCM , MOB_CONTACT_INFO MCI where MCM.ID=MCI.CUST_ID and \tupper(MCM.USER_ID)=upper(?)";
			System.out.println("cust query ::"+custQuery);
			logger.info("Mobile no  Query [" + custQuery + "]");

			pstmt = conn.prepareStatement(custQuery);
			pstmt.setString(1, userid);
			rs = pstmt.executeQuery();

			while (rs.next()) {
				mobile = rs.getString("MOBILE_NUMBER");
			}

		} catch (SQLException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeStatement(pstmt);
			ConnectionHelper.closeConnection(conn);
		}
		return mobile;
	}

	/**
	 * Like updateProduct(userId), but on the USSD channel it finds the customer through the
	 * contact table.
	 */
	public static boolean updateProduct(String userId,String channel) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		String qry = "update MOB_CUSTOMER_MASTER set M_PRD_CODE='MOBPRD' where upper(USER_ID)=upper(?)";
		boolean status = false;
		try {
			// for USSD the userId holds the customer's mobile number
			if("USSD".equals(channel)) {
				// The subquery must yield at most one CUST_ID; a number linked to several
				// customers makes the update throw, which returns false.
				qry = "update MOB_CUSTOMER_MASTER set M_PRD_CODE='MOBPRD'  where id=(select distinct CUST_ID from  MOB_CONTACT_INFO where MOBILE_NUMBER=?)";
			}
			logger.info("userId [" + userId + "] Channel [" + channel + "] update query [" + qry + "]");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(qry);
			pstmt.setString(1, userId);
			int result = pstmt.executeUpdate();
			logger.info("Numbers of rows updated [" + result + "]");
			connection.commit();
			status = true;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return status;
	}

	/**
	 * Both formats read the same Date, so date and time agree; the output is an abbreviated month,
	 * two-digit day and year, then " at " and 24-hour hours:minutes, in the default locale.
	 */
	public static String getDateFomate() {
		DateFormat dateFormat = new SimpleDateFormat("MMM dd yyyy");
		DateFormat timeFormat = new SimpleDateFormat("HH:mm");

		Date date = new Date();
		System.out.println(dateFormat.format(date));

		return dateFormat.format(date).concat(" at ").concat(timeFormat.format(date));

	}

	/**
	 * Runs a single lookup against the database configured in ConnectionHelper and prints the
	 * result.
	 */
	public static void main(String[] args) {
		System.out.println(getCevaMobileNo("0000000001"));
	}
}
