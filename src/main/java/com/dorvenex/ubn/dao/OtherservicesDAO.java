/*
 * Handles customer service requests as static JSON-in, JSON-out calls: each reads its fields with
 * empty-string defaults, sets a failing respcode/respdesc first, and overwrites it only when the
 * work succeeds, so an early return or a caught exception answers that default. Many requests are
 * recorded through saveRequest as one SERVICE_REQUEST_TBL row, which inbox reads back and
 * stopdraftRequest updates. Lists from here and from ReportsDao go through listRows, loan
 * repayment moves money through transfer, and texts go through sms or CommonDao.sendSms. Each
 * database method opens its own connection, commits its own writes and closes everything in
 * finally, so calls share no state besides the logger.
 */
package com.dorvenex.ubn.dao;

import com.dorvenex.tortaza.chequebookservice.ChequeBookRequestService;
import com.dorvenex.tortaza.chequebookservice.StopCheckService;
import com.dorvenex.tortaza.dbcardvalidation.commonserv.ForgetPinDebitCardValDao;
import com.dorvenex.tortaza.services.core.ServiceManager;
import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;
import com.dorvenex.uniobank.service.rest.RestTransctionService;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Service requests (cheque book, cards, drafts, investments), inbox, invitations, ATM list and the audit trail.
 */
public class OtherservicesDAO {

	private static Logger logger = Logger.getLogger(OtherservicesDAO.class);

	/**
	 * Cheque book requests are handled entirely by ChequeBookRequestService; its answer is
	 * returned unchanged.
	 */
	public static JSONObject insertcheqeBookRequest(JSONObject request) {
		return ChequeBookRequestService.requestChequeBook(request);
	}

	/** Stores a card request on one of the user's own accounts as PENDING and answers its reference. */
	public static JSONObject insertCardRequest(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			// This default also covers a caught exception, so any failure reads as an invalid
			// account.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Account Number");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String accountno = request.has("accountNo") ? request.getString("accountNo") : "";
			// Ownership check: the account's owner, looked up by account number, must be the
			// caller, compared ignoring case; an empty userid never passes.
			if (userid.isEmpty() || !userid.equalsIgnoreCase(ForgetPinDebitCardValDao.getUseridByActNo(accountno))) {
				return responseJson;
			}
			String cardtype = request.has("cardtype") ? request.getString("cardtype") : "";
			String pickupBranch = request.has("pickupBranch") ? request.getString("pickupBranch") : "";
			// The card type and pickup branch share DETAILS joined by "|", so type "A" at branch
			// "012" is stored as "A|012". The refno argument is empty, so REF_NO becomes the row's
			// sequence number.
			String refno = saveRequest(userid, "CARD_REQUEST", request.has("channel") ? request.getString("channel") : "",
					accountno, "", "", "", cardtype + "|" + pickupBranch, "PENDING", "00", "Request Received");
			// put returns the same object, so a failed save keeps respcode 01 and only changes the
			// description.
			responseJson = refno == null ? responseJson.put("respdesc", "Something Went Wrong")
					: new JSONObject().put("respcode", "00").put("respdesc", "SUCCESS").put("refno", refno);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/**
	 * Texts an invitation to a mobile number and records the attempt as an INV_FRND row whose
	 * status is SENT or FAILED by the SMS answer.
	 */
	public static JSONObject inviteFriend(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Mobile Number");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String invitename = request.has("invitename") ? request.getString("invitename") : "";
			String mobile = request.has("mobile") ? CommonUtil.getMobNo(request.getString("mobile")) : "";
			// The normalised number must be 234 followed by exactly ten digits, 13 digits in all;
			// anything else is rejected before any text is sent.
			if (!mobile.matches("234[0-9]{10}")) {
				return responseJson;
			}
			JSONObject extrainfo = new JSONObject();
			extrainfo.put("invitename", invitename);
			// An explicit userfullname in the request is preferred over a lookup of the customer's
			// name.
			extrainfo.put("userfullname", request.has("userfullname") ? request.getString("userfullname") : CommonDao.getCustomserName(userid, channel));
			extrainfo.put("mobile", mobile);
			JSONObject smsresp = CommonDao.sendSms(userid, CommonDao.INVITEFRIEND, extrainfo, channel);
			logger.info("userid|" + userid + "|invite sms response|" + smsresp);
			// An SMS answer without respcode is taken to mean the user could not be found.
			if (!smsresp.has("respcode")) {
				responseJson.put("respdesc", "Customer Not Found");
				return responseJson;
			}
			// From here the caller gets the SMS answer as it came back, success or not.
			responseJson = smsresp;
			saveRequest(userid, "INV_FRND", channel, "", "", invitename, mobile, "", "00".equals(smsresp.getString("respcode")) ? "SENT" : "FAILED", smsresp.getString("respcode"), smsresp.getString("respdesc"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject inbox(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid") : "";
		// Reads the caller's service-request rows, newest first by SNO, matching the user id
		// case-insensitively. Answers 78 when there are none.
		return listRows("inboxdata", "SELECT REQ_TYPE reqtype, REF_NO refno, ACCOUNT_NO accountno, AMOUNT amount, BEN_NAME benname, DETAILS details, STATUS status, RESP_DESC message, TO_CHAR(TRANS_DATE,'DD-MM-YYYY HH24:MI:SS') transdate FROM SERVICE_REQUEST_TBL WHERE upper(USER_ID)=upper(?) ORDER BY SNO DESC", userid);
	}

	public static JSONObject sendSmsForDsaAndCust(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Request");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String accountno = request.has("accountno") ? request.getString("accountno") : "";
			String message = request.has("message") ? request.getString("message") : "";
			String dsamobile = request.has("dsamobileno") ? CommonUtil.getMobNo(request.getString("dsamobileno")) : "";
			String custmobile = request.has("custmobileno") ? CommonUtil.getMobNo(request.getString("custmobileno")) : "";
			// Both numbers must pass the same 234-plus-ten-digits check, and the message must hold
			// more than whitespace.
			if (message.trim().isEmpty() || !dsamobile.matches("234[0-9]{10}") || !custmobile.matches("234[0-9]{10}")) {
				return responseJson;
			}
			boolean sent = true;
			for (String mobileNo : new String[] { dsamobile, custmobile }) {
				// sms comes before && so the second number is still texted after the first fails;
				// sent ends true only when both texts were accepted.
				sent = sms(mobileNo, message, accountno, "SMS_DSA_CUST") && sent;
			}
			responseJson.put("respcode", sent ? "00" : "02");
			responseJson.put("respdesc", sent ? "SUCCESS" : "SMS sending Fail");
			// The DSA number goes into BEN_NAME and the customer number into REF_NO, so this row's
			// reference is the customer's mobile.
			saveRequest(userid, "SMS_DSA_CUST", channel, accountno, "", dsamobile, custmobile, message, sent ? "SENT" : "FAILED", responseJson.getString("respcode"), responseJson.getString("respdesc"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject insertMakeinvestment(JSONObject request) {
		// The investment type is stored as BEN_NAME and the tenor as DETAILS, with the amount
		// checked by pendingRequest.
		return pendingRequest(request, "MAKE_INVEST", request.has("investtype") ? request.getString("investtype") : "",
				request.has("tenor") ? request.getString("tenor") : "");
	}

	/**
	 * Logs in an external agent by user id, case-insensitive, and the SHA-256 form of the password
	 * from ForgetPinDebitCardValDao. Only agents with STATUS 'A' can log in, and a match also
	 * stamps LAST_LOGIN.
	 */
	public static JSONObject extrnalAgentLogin(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Agent Id or Password");
			String agentid = request.has("agentid") ? request.getString("agentid") : "";
			String password = request.has("password") ? request.getString("password") : "";
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("SELECT AGENT_NAME, MOBILE_NO FROM EXTERNAL_AGENT_TBL WHERE upper(AGENT_ID)=upper(?) AND PASSWORD=? AND STATUS='A'");
			pstmt.setString(1, agentid);
			pstmt.setString(2, ForgetPinDebitCardValDao.b64_sha256(password));
			rs = pstmt.executeQuery();
			if (rs.next()) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("agentname", rs.getString(1));
				responseJson.put("mobileno", rs.getString(2));
				// The first statement is closed before pstmt is reused, because finally closes
				// only the last statement held in it.
				ConnectionHelper.closePreparedStatement(pstmt);
				pstmt = connection.prepareStatement("UPDATE EXTERNAL_AGENT_TBL SET LAST_LOGIN=sysdate WHERE upper(AGENT_ID)=upper(?)");
				pstmt.setString(1, agentid);
				pstmt.executeUpdate();
				// Only the LAST_LOGIN update needs this commit; a failed login writes nothing.
				connection.commit();
			}
			logger.info("agentid|" + agentid + "|respcode|" + responseJson.getString("respcode"));
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	public static JSONObject atmList(JSONObject request) {
		String city = request.has("city") ? request.getString("city") : "";
		// City is bound twice for its two placeholders. An empty city binds as NULL in listRows,
		// so "? IS NULL" holds and every active ATM is listed; otherwise only that city matches,
		// ignoring case.
		return listRows("atmlist", "SELECT ATM_ID atmid, ATM_NAME atmname, ADDRESS address, CITY city, STATE state, LATITUDE latitude, LONGITUDE longitude FROM ATM_LOCATION_TBL WHERE STATUS='A' AND (? IS NULL OR upper(CITY)=upper(?)) ORDER BY ATM_ID", city, city);
	}

	public static JSONObject stopchequeRequest(JSONObject request) {
		// Stop-cheque requests are handled entirely by StopCheckService.
		return StopCheckService.stopCheck(request);
	}

	public static JSONObject stopdraftRequest(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Draft Not Found");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String draftno = request.has("draftno") ? request.getString("draftno") : "";
			String reason = request.has("reason") ? request.getString("reason") : "";
			connection = ConnectionHelper.getConnection();
			// Only the caller's own draft requests that are still PENDING can be stopped, so a
			// second stop of the same draft updates nothing and answers Draft Not Found.
			pstmt = connection.prepareStatement("UPDATE SERVICE_REQUEST_TBL SET STATUS='STOPPED', RESP_DESC=? WHERE REF_NO=? AND upper(USER_ID)=upper(?) AND REQ_TYPE='DRAFT_REQUEST' AND STATUS='PENDING'");
			pstmt.setString(1, "Draft Stopped");
			pstmt.setString(2, draftno);
			pstmt.setString(3, userid);
			int count = pstmt.executeUpdate();
			connection.commit();
			if (count > 0) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				// The stop is logged as a separate row whose REF_NO is the draft number, because
				// saveRequest keeps a non-empty refno.
				saveRequest(userid, "STOPE_DRAFT", channel, "", "", "", draftno, reason, "STOPPED", "00", "Stop Draft Request Received");
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * Pays a loan from the caller's account by an own-bank transfer, then records the result as a
	 * PAID or FAILED row.
	 */
	public static JSONObject loanReypayment(JSONObject request) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Amount");
			String userid = request.has("userid") ? request.getString("userid") : "";
			String channel = request.has("channel") ? request.getString("channel") : "";
			String accountno = request.has("accountno") ? request.getString("accountno") : "";
			String loanaccountno = request.has("loanaccountno") ? request.getString("loanaccountno") : "";
			String amount = request.has("amount") ? request.getString("amount") : "";
			// An amount of "0", "-5" or "" fails here, before any transfer is tried.
			if (!isAmount(amount)) {
				return responseJson;
			}
			responseJson = transfer(request, userid, accountno, loanaccountno, amount, "LOAN REPAYMENT " + loanaccountno);
			String respcode = responseJson.getString("respcode");
			// The loan account is stored as BEN_NAME. REF_NO takes the gateway's paymentReference,
			// or the row's sequence number when the answer has none.
			saveRequest(userid, "LOAN_REYPAYMENT_REQUEST", channel, accountno, amount, loanaccountno,
					responseJson.has("paymentReference") ? responseJson.getString("paymentReference") : "", "",
					"00".equals(respcode) ? "PAID" : "FAILED", respcode, responseJson.getString("respdesc"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	public static JSONObject inserttransResult(JSONObject request) {
		// Draft requests keep the beneficiary name as BEN_NAME and the branch as DETAILS.
		// stopdraftRequest later matches these rows by REF_NO and the PENDING status.
		return pendingRequest(request, "DRAFT_REQUEST", request.has("benname") ? request.getString("benname") : "",
				request.has("branch") ? request.getString("branch") : "");
	}

	public static JSONObject auditTrailInsert(JSONObject json) {
		JSONObject responseJson = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		try {
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("INSERT INTO AUDIT_TRAIL_TBL (SNO, USER_ID, TRANS_CODE, CHANNEL, MESSAGE, IP, DET1, DET2, DET3, AUDIT_DTTM) VALUES (AUDIT_TRAIL_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,sysdate)");
			// Key order matches the INSERT's placeholder order, so entry i is bound to placeholder
			// i+1; a missing key is stored as an empty string.
			String[] keys = { "userid", "transCode", "channel", "message", "ip", "det1", "det2", "det3" };
			for (int i = 0; i < keys.length; i++) {
				pstmt.setString(i + 1, json.has(keys[i]) ? json.getString(keys[i]) : "");
			}
			pstmt.executeUpdate();
			connection.commit();
			responseJson.put("respcode", "00");
			responseJson.put("respdesc", "SUCCESS");
		} catch (Exception e) {
			e.printStackTrace();
			// Unlike the other methods here, the failure response is set only in the catch.
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Audit Insert Failed");
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/** Stores a request the bank handles later (investment, draft) as PENDING and answers its reference. */
	private static JSONObject pendingRequest(JSONObject request, String reqtype, String benname, String details) {
		JSONObject responseJson = new JSONObject();
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Amount");
			String amount = request.has("amount") ? request.getString("amount") : "";
			if (!isAmount(amount)) {
				return responseJson;
			}
			// DETAILS is the caller's details argument, and refno is passed empty so the sequence
			// number becomes the reference.
			String refno = saveRequest(request.has("userid") ? request.getString("userid") : "", reqtype,
					request.has("channel") ? request.getString("channel") : "",
					request.has("accountno") ? request.getString("accountno") : "", amount, benname, "", details,
					"PENDING", "00", "Request Received");
			if (refno != null) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put("refno", refno);
			} else {
				responseJson.put("respdesc", "Something Went Wrong");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return responseJson;
	}

	/** Inserts one SERVICE_REQUEST_TBL row; an empty refno becomes the row's number. Returns the refno, or null on failure. */
	static String saveRequest(String userid, String reqtype, String channel, String accountno, String amount, String benname,
			String refno, String details, String status, String respcode, String respdesc) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			connection = ConnectionHelper.getConnection();
			// The sequence is read before the insert because SNO is needed both as the key and as
			// the default reference.
			pstmt = connection.prepareStatement("SELECT SERVICE_REQUEST_SEQ.NEXTVAL FROM DUAL");
			rs = pstmt.executeQuery();
			rs.next();
			String sno = rs.getString(1);
			// For example, sequence value 1045 with an empty refno stores and returns "1045"; a
			// given draft number is stored unchanged.
			refno = refno == null || refno.isEmpty() ? sno : refno;
			// The SELECT statement is closed here, because finally only closes the INSERT
			// statement that replaces it in pstmt.
			ConnectionHelper.closePreparedStatement(pstmt);
			pstmt = connection.prepareStatement("INSERT INTO SERVICE_REQUEST_TBL (SNO, USER_ID, REQ_TYPE, CHANNEL, ACCOUNT_NO, AMOUNT, BEN_NAME, REF_NO, DETAILS, STATUS, RESP_CODE, RESP_DESC, TRANS_DATE) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,sysdate)");
			String[] values = { sno, userid, reqtype, channel, accountno, amount, benname, refno, details, status, respcode, respdesc };
			for (int i = 0; i < values.length; i++) {
				pstmt.setString(i + 1, values[i]);
			}
			pstmt.executeUpdate();
			connection.commit();
			return refno;
		} catch (Exception e) {
			e.printStackTrace();
			// Callers read null as failure; the finally block still closes the resources.
			return null;
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
	}

	/** Runs a list query; each row becomes an object keyed by the lower-cased column labels. */
	static JSONObject listRows(String key, String qry, String... params) {
		JSONObject responseJson = new JSONObject();
		JSONArray dataList = new JSONArray();
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		try {
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Something Went Wrong");
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement(qry);
			// Parameters bind in order, so a query that uses a value twice must be given it twice,
			// as atmList does.
			for (int i = 0; i < params.length; i++) {
				// an empty value binds as NULL, as Oracle treats ''
				pstmt.setString(i + 1, params[i].isEmpty() ? null : params[i]);
			}
			rs = pstmt.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			while (rs.next()) {
				JSONObject row = new JSONObject();
				// Keys come from the SELECT's column aliases in lower case, so renaming an alias
				// changes the JSON key clients read; a NULL column value becomes "-".
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					row.put(meta.getColumnLabel(i).toLowerCase(), rs.getString(i) == null ? "-" : rs.getString(i));
				}
				dataList.put(row);
			}
			// An empty result answers 78 without the list key, while a query error keeps the
			// default 01.
			if (dataList.length() == 0) {
				responseJson.put("respcode", "78");
				responseJson.put("respdesc", "No Data Found");
			} else {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "SUCCESS");
				responseJson.put(key, dataList);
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

	static boolean isAmount(String amount) {
		try {
			// Only a parseable positive number passes: "12.50" is true, "0" and "-3" are false,
			// and "" or "abc" throw NumberFormatException and give false.
			return Double.parseDouble(amount) > 0;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	/** Own-bank transfer through the bank gateway, recorded with the other transfers. */
	static JSONObject transfer(JSONObject request, String userid, String fromAccount, String toAccount, String amount, String narration) {
		// a copy keeps the client's authtype and OTP or token for the transfer's own check
		request = new JSONObject(request.toString());
		// The keys are set with the spellings the gateway call reads, so they must not be renamed;
		// they overwrite any the client sent.
		request.put("username", userid);
		request.put("fromAcccountNumber", fromAccount);
		request.put("toacccountNumber", toAccount);
		request.put("amount", amount);
		request.put("description", narration);
		request.put("branchCode", "");
		JSONObject response = RestTransctionService.fundTransfer(request);
		logger.info("userid|" + userid + "|transfer response|" + response);
		// A gateway answer without respcode is given 99, so callers can always read respcode and
		// respdesc.
		if (!response.has("respcode")) {
			response.put("respcode", "99");
			response.put("respdesc", "Something Went wrong.Please try again later");
		}
		return response;
	}

	/** Sends one SMS through the SMS gateway; true when the gateway accepted it. */
	static boolean sms(String mobileNo, String message, String accountNo, String transtype) {
		JSONObject smsRequest = new JSONObject();
		smsRequest.put("mobileNo", mobileNo);
		smsRequest.put("message", message);
		// The source is always sent as "USSD", whatever channel the request came from.
		smsRequest.put("source", "USSD");
		smsRequest.put("accountNo", accountNo);
		smsRequest.put("transtype", transtype);
		JSONObject smsresp = new ServiceManager().sendSMS(smsRequest);
		logger.info("mobileNo|" + mobileNo + "|transtype|" + transtype + "|smsresp|" + smsresp);
		// getBoolean throws when the gateway answer has no isValid, so the caller's catch handles
		// that case rather than a false return.
		return smsresp.getBoolean("isValid");
	}
}
