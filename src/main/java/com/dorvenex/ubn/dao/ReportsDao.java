/*
 * Builds account reports for a user through OtherservicesDAO.listRows, which turns each row into a
 * JSON object keyed by the lower-cased column aliases. fetchTransInfo first checks its DDMMYYYY
 * date range and lists matching transfers. fetchAccountInfoCount totals each account's successful
 * debits.
 */
package com.dorvenex.ubn.dao;

import java.text.ParseException;
import java.text.SimpleDateFormat;

import org.json.JSONObject;

/**
 * Transaction and account reports.
 */
public class ReportsDao {

	/** The user's transfers between fromdate and todate (DDMMYYYY, both included), newest first. */
	public static JSONObject fetchTransInfo(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid") : "";
		String fromdate = request.has("fromdate") ? request.getString("fromdate") : "";
		String todate = request.has("todate") ? request.getString("todate") : "";
		try {
			SimpleDateFormat format = new SimpleDateFormat("ddMMyyyy");
			// Strict parsing rejects impossible dates such as 32012024 instead of rolling them
			// into the next month; a missing date is "" and also fails.
			format.setLenient(false);
			// A reversed range, such as from 10022024 to 01022024, is sent to the same Invalid
			// Date answer by throwing ParseException.
			if (format.parse(fromdate).after(format.parse(todate))) {
				throw new ParseException(fromdate, 0);
			}
		} catch (ParseException e) {
			JSONObject responseJson = new JSONObject();
			responseJson.put("respcode", "01");
			responseJson.put("respdesc", "Invalid Date");
			return responseJson;
		}
		// TRUNC drops the time, so every transfer on the todate day is included. The user id is
		// compared case-insensitively, and no rows answers 78.
		return OtherservicesDAO.listRows("transdata", "SELECT TO_CHAR(TRANS_DATE,'DD-MM-YYYY HH24:MI:SS') transdate, TRANS_TYPE transtype, DEBITACCCOUNTNUMBER debitaccount, CREDITACCCOUNTNUMBER creditaccount, TRNS_AMT amount, PAYMENTREFERENCE paymentreference, DEBITNARRATION narration, RESPONSECODE responsecode, CHANNEL channel FROM FUND_TRANSFER_TBL WHERE upper(USERID)=upper(?) AND TRUNC(TRANS_DATE) BETWEEN TO_DATE(?,'DDMMYYYY') AND TO_DATE(?,'DDMMYYYY') ORDER BY ID DESC", userid, fromdate, todate);
	}

	/** For each of the user's accounts: the number and total of successful transfers debited to it. */
	public static JSONObject fetchAccountInfoCount(JSONObject request) {
		String userid = request.has("userid") ? request.getString("userid") : "";
		// The LEFT JOIN keeps accounts with no successful transfers. COUNT(F.ID) then gives 0 and
		// NVL turns the empty sum into 0, so such an account shows 0 transfers and 0 total.
		return OtherservicesDAO.listRows("accountdata", "SELECT MAD.ACCT_NO accountno, MAD.PRIM_FLAG primflag, COUNT(F.ID) transcount, NVL(SUM(TO_NUMBER(F.TRNS_AMT)),0) totalamount FROM MOB_CUSTOMER_MASTER MCM JOIN MOB_ACCT_DATA MAD ON MCM.ID=MAD.CUST_ID LEFT JOIN FUND_TRANSFER_TBL F ON F.DEBITACCCOUNTNUMBER=MAD.ACCT_NO AND F.RESPONSECODE='00' WHERE upper(MCM.USER_ID)=upper(?) GROUP BY MAD.ACCT_NO, MAD.PRIM_FLAG ORDER BY MAD.ACCT_NO", userid);
	}
}
