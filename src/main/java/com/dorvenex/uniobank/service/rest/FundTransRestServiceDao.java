/*
 * Records fund-transfer activity in the database over JDBC connections from ConnectionHelper.
 * fundTransferInsert writes one FUND_TRANSFER_TBL row per transfer, including the request and
 * response JSON. fundtransIniData logs the initiating request in FUND_TRANS_INI_DATA, and
 * reconcileTrans totals and flags a user's FUND_TRANSFER_TBL rows. Each method opens its own
 * connection, commits or rolls back itself, closes the statement and connection in finally, and
 * reports the outcome as a small JSON status object instead of throwing.
 */
package com.dorvenex.uniobank.service.rest;

import com.dorvenex.tortaza.util.ConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.json.JSONObject;

public class FundTransRestServiceDao {
	
	private static Logger logger = Logger.getLogger(FundTransRestServiceDao .class);

	
	/**
	 * Inserts one FUND_TRANSFER_TBL row. Debit and credit columns come from the bank body in
	 * requestJSON.bankserrequest (flat, or wrapped in its bankreqJson), and stay null when there
	 * is none.
	 */
	public static JSONObject fundTransferInsert(JSONObject requestJSON,JSONObject response,String transTp,String respCode ,String respMsg,boolean txnagrStatus,String fee,String agentcomm,String cevacomm,String bankcomm,String channel,String username,String accountno,String currency,String crdrflag,String reversalStatus,String transactionId,String paymentReference,String transAmt,String superagntcomm,String vatamt,String benPaybillCode,String benPaybillActNO,String benCutname,String oType) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String fndQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		
		
		String debitaccountno = null;
		String debitamount = null;
		String debitbranchcode = null;
		String drindicator = null;
		String drcasaindicator = null;
		String drmnemonic = null;
		String drnarration = null;
		String drpaymetrefence = null;
		String drtransid = null;
		String craccountno = null;
		String cramount = null;
		String crbranchcode = null;
		String crindicator = null;
		String crcasaindicator = null;
		String crmnemonic = null;
		String crnarration = null;
		String crpaymetrefence = null;
		String crtransid = null;
		try {
			connection = ConnectionHelper.getConnection();
			logger.info("Request Json ["+requestJSON+"]");
			// A missing batchId is stored as an empty string rather than null.
			String batchid = (requestJSON.has("batchId"))?requestJSON.getString("batchId"):"";
			if(requestJSON.has("bankserrequest")){
				JSONObject bankreqTotalObj = requestJSON.getJSONObject("bankserrequest");
				logger.info("Request Json ["+bankreqTotalObj+"]");
				JSONObject bankreqObj = bankreqTotalObj.has("bankreqJson") ? bankreqTotalObj.getJSONObject("bankreqJson") : bankreqTotalObj;
				logger.info("Final Request Json ["+bankreqObj+"]");
							// Each getString throws JSONException when its key is absent, for
							// example in a body without debitAccountBranchCode. The catch then
							// rolls back and returns status "E", so no row is written.
							debitaccountno = bankreqObj.getString("debitAccountNumber");
							debitamount = bankreqObj.getString("amount");
							debitbranchcode = bankreqObj.getString("debitAccountBranchCode");
							drnarration = bankreqObj.getString("debitNarration");
							drpaymetrefence = bankreqObj.getString("paymentReference");
							
							craccountno = bankreqObj.getString("creditAccountNumber");
							// The single amount fills both DEBITAMOUNT and CREDITAMOUNT, and
							// paymentReference fills both per-side reference columns.
							cramount = bankreqObj.getString("amount");
							crbranchcode = bankreqObj.getString("creditAccountBranchCode");
							crnarration = bankreqObj.getString("creditNarration");
							crpaymetrefence = bankreqObj.getString("paymentReference");
							
							// Overwrites the paymentReference argument, so the bank body's
							// reference is the one stored in PAYMENTREFERENCE; without
							// bankserrequest the argument is kept.
							paymentReference = bankreqObj.getString("paymentReference");
			}
			
			// ID comes from FUND_TRANSFER_SEQ and TRANS_DATE from sysdate, so neither has a
			// placeholder. Index 19 is CREDITTRANSACTIONID and index 20 is TRANS_STATUS, the
			// column after TRANS_DATE.
			fndQry = "INSERT INTO FUND_TRANSFER_TBL(ID,BATCHID,DEBITACCCOUNTNUMBER,DEBITAMOUNT,DEBITBRANCHCODE,DEBITCREDITINDICATOR,DEBITGLCASAINDICATOR,DEBITMNEMONIC,DEBITNARRATION,DEBITPAYMENTREFERENCE,DEBITTRANSACTIONID,CREDITACCCOUNTNUMBER,CREDITAMOUNT,CREDITBRANCHCODE,CREDITCREDITINDICATOR,CREDITGLCASAINDICATOR,CREDITMNEMONIC,CREDITNARRATION,CREDITPAYMENTREFERENCE,CREDITTRANSACTIONID,TRANS_DATE,TRANS_STATUS,RESPONSECODE,RESPONSEMESSAGE,CBABATCHNO,TRANS_TYPE,TXN_AGGREGATE_STAUS,FEE,AGENT_COMM,CEVA_COMM,BANK_COMM,CHANNEL,USERID,ACCOUNTNO,CUURRENCY,CRDR_FLAG,REVERSALSTATUS,TRANSACTIONID,PAYMENTREFERENCE,TRNS_AMT,VAT_COMM,SUPER_AGENT_COMM,BEN_PAYBILL_CODE,BEN_PAYBILL_ACTNO,BEN_CUST_NAME,OTYPE,JREQUEST, JRESPONSE )  values(FUND_TRANSFER_SEQ.NEXTVAL,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,sysdate,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? ) ";
			logger.info("fundTransferInsert Query ["+fndQry+"]");
			pstmt = connection.prepareStatement(fndQry);
			
			pstmt.setString(1, batchid);
			pstmt.setString(2, debitaccountno);
			pstmt.setString(3, debitamount);
			pstmt.setString(4, debitbranchcode);
			pstmt.setString(5, drindicator);
			pstmt.setString(6, drcasaindicator);
			pstmt.setString(7, drmnemonic);
			pstmt.setString(8, drnarration);
			pstmt.setString(9, drpaymetrefence);
			pstmt.setString(10, drtransid);
			pstmt.setString(11, craccountno);
			pstmt.setString(12, cramount);
			pstmt.setString(13, crbranchcode);
			pstmt.setString(14, crindicator);
			pstmt.setString(15, crcasaindicator);
			pstmt.setString(16, crmnemonic);
			pstmt.setString(17, crnarration);
			pstmt.setString(18, crpaymetrefence);
			pstmt.setString(19, crtransid);
			// TRANS_STATUS is "S" on every row, whatever respCode says.
			pstmt.setString(20, "S");
			pstmt.setString(21, respCode);
			pstmt.setString(22, respMsg);
			pstmt.setString(23, "");
			pstmt.setString(24, transTp);
			// The boolean is stored as the text "true" or "false".
			pstmt.setString(25, txnagrStatus+"");
			pstmt.setString(26, fee);
			pstmt.setString(27, agentcomm);
			pstmt.setString(28, cevacomm);
			pstmt.setString(29, bankcomm);
			pstmt.setString(30, channel);
			pstmt.setString(31, username);
			pstmt.setString(32, accountno);
			pstmt.setString(33, currency);
			pstmt.setString(34, crdrflag);
			pstmt.setString(35, reversalStatus);
			pstmt.setString(36, transactionId);
			pstmt.setString(37, paymentReference);
			pstmt.setString(38, transAmt);
			// Indexes follow column order, not the signature: superagntcomm precedes vatamt in the
			// parameter list, yet vatamt goes to 39 (VAT_COMM) and superagntcomm to 40
			// (SUPER_AGENT_COMM).
			pstmt.setString(39, vatamt);
			pstmt.setString(40, superagntcomm);
			pstmt.setString(41, benPaybillCode);
			pstmt.setString(42, benPaybillActNO);
			pstmt.setString(43, benCutname);
			pstmt.setString(44, oType);
			pstmt.setString(45, requestJSON.toString());
			// A null response throws NullPointerException here, inside the try, so the call ends
			// in a rollback and status "E".
			pstmt.setString(46, response.toString());
			
			i = pstmt.executeUpdate();
			// The commit runs before the count is checked, so the "E" branch below only reports
			// and undoes nothing.
			connection.commit();
			if (i == 1) {
				responseJson.put("status", "S");
				responseJson.put("message", "Successfully Inserted");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("status", "E");
				responseJson.put("message", "Insertion failed due to some error");
				logger.debug("insertion failed due to some error ");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				// If rollback throws SQLException, the two puts are skipped and the method returns
				// an empty JSON object.
				if (connection != null)
					connection.rollback();
				responseJson.put("status", "E");
				responseJson.put("message", "Something went wrong. Please try again later");
				logger.error("Error Occured..!" + ex.getLocalizedMessage());
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}

		return responseJson;

	}

	/**
	 * Logs the initiating request with account, user, amount, request type and channel;
	 * PAYMENT_REF_NO is always stored as an empty string. Returns status "S", or "E" with a
	 * message when the insert fails.
	 */
	public static JSONObject fundtransIniData(String actno,String userId,String amt,JSONObject transReq,String reqType,String channel) {

		Connection connection = null;
		PreparedStatement pstmt = null;
		String fundTrnsIniQry = null;
		int i = 0;
		JSONObject responseJson = new JSONObject();
		// toString runs before the try, so a null transReq throws NullPointerException to the
		// caller instead of returning status "E".
		String totalReq = transReq.toString();
		try {
			connection = ConnectionHelper.getConnection();
			fundTrnsIniQry = "INSERT INTO FUND_TRANS_INI_DATA( ID,ACT_NO,USER_ID,AMT, PAYMENT_REF_NO,TRNS_REQ,TRANS_REQ_TYPE,TRANS_DATE_TIME,CHANNEL)   values(FUND_TRANS_INI_DATA_SEQ.NEXTVAL,?,?,?,?,?,?,sysdate,?) ";
			logger.info("fundtransIniData  Query ["+fundTrnsIniQry+"]");
			// Length is counted in chars, not bytes. A 5000-char request is cut to its first 3999
			// chars, while one of exactly 4000 is stored whole.
			if(totalReq.length()>4000){
				totalReq = totalReq.substring(0, 3999);
			}
			pstmt = connection.prepareStatement(fundTrnsIniQry);
			pstmt.setString(1, actno);
			pstmt.setString(2, userId);
			pstmt.setString(3, amt);
			pstmt.setString(4, "");
			pstmt.setString(5, totalReq);
			pstmt.setString(6, reqType);
			pstmt.setString(7, channel);
			
			i = pstmt.executeUpdate();
			connection.commit();
			if (i == 1) {
				responseJson.put("status", "S");
				responseJson.put("message", "Successfully Inserted");
				logger.debug(" Successfully Inserted ");
			} else {
				responseJson.put("status", "E");
				responseJson.put("message", "Insertion failed due to some error");
				logger.debug("insertion failed due to some error ");
			}

		} catch (Exception ex) {
			ex.printStackTrace();
			try {
				if (connection != null)
					connection.rollback();
				responseJson.put("status", "E");
				responseJson.put("message", "Internal Error Occured While Executing.");
				logger.error("Error Occured..!" + ex.getLocalizedMessage());
			} catch (SQLException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} finally {
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
			pstmt = null;
			connection = null;
		}

		return responseJson;

	}
	
	
	/**
	 * Marks the user's unreconciled transfers (RECONCILE_FLAG 'N') reconciled: {00, txncount,
	 * totalamount}, {01} when there are none, {99} on a failure.
	 */
	public static JSONObject reconcileTrans(String userId) {
		Connection connection = null;
		PreparedStatement pstmt = null;
		ResultSet rs = null;
		JSONObject responseJson = new JSONObject();
		// Preset to "99" so that any exception, which is only logged below, returns this failure.
		responseJson.put("respcode", "99");
		responseJson.put("respdesc", "Reconciliation failed");
		try {
			connection = ConnectionHelper.getConnection();
			// Only rows with RESPONSECODE '00' are counted and summed, and COALESCE turns an empty
			// sum into 0, so getBigDecimal does not see null. A TRNS_AMT that cannot be cast makes
			// the query fail and the method return "99". For example, rows of 150.50 and 49.50
			// give a count of 2 and a total of 200.
			pstmt = connection.prepareStatement("SELECT COUNT(*), COALESCE(SUM(CAST(TRNS_AMT AS DECIMAL(20,2))),0) FROM FUND_TRANSFER_TBL WHERE USERID=? AND RECONCILE_FLAG='N' AND RESPONSECODE='00'");
			pstmt.setString(1, userId);
			rs = pstmt.executeQuery();
			// An aggregate query without GROUP BY returns exactly one row, so next() is not
			// checked.
			rs.next();
			int count = rs.getInt(1);
			String total = rs.getBigDecimal(2).toPlainString();
			// Closes the first statement before the variable is reused; finally closes only the
			// second one.
			ConnectionHelper.closePreparedStatement(pstmt);
			// Unlike the SELECT, this flags every unreconciled row of the user, including rows
			// whose code is not "00".
			pstmt = connection.prepareStatement("UPDATE FUND_TRANSFER_TBL SET RECONCILE_FLAG='Y' WHERE USERID=? AND RECONCILE_FLAG='N'");
			pstmt.setString(1, userId);
			int updated = pstmt.executeUpdate();
			connection.commit();
			// The branch follows the update count, not the SELECT count. With 3 unflagged rows of
			// which only one is "00" with amount 100, the result is "00" with txncount 1 and
			// totalamount 100. If none of them is "00", it is still "00", with txncount 0 and
			// totalamount 0.
			if (updated > 0) {
				responseJson.put("respcode", "00");
				responseJson.put("respdesc", "Reconciled Successfully");
				responseJson.put("txncount", String.valueOf(count));
				responseJson.put("totalamount", total);
			} else {
				responseJson.put("respcode", "01");
				responseJson.put("respdesc", "No transactions to reconcile");
			}
		} catch (Exception ex) {
			logger.error("reconcileTrans failed", ex);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closeConnection(connection);
		}
		return responseJson;
	}

	/**
	 * Runs fundTransferInsert against the database ConnectionHelper provides. The empty request
	 * has no bankserrequest, so the debit and credit columns stay null, BATCHID is empty, and the
	 * other columns receive the argument names as text.
	 */
	public static void main(String[] args) {
		try {
			fundTransferInsert(new JSONObject(), new JSONObject(), "transTp", "respCode", "respMsg", false, "fee", "agentcomm", "cevacomm", "bankcomm", "channel", "username", "accountno", "currency", "crdrflag", "reversalStatus", "transactionId", "paymentReference", "transAmt", "superagntcomm", "vatamt", "benPaybillCode", "benPaybillActNO", "benCutname", "oType");;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
