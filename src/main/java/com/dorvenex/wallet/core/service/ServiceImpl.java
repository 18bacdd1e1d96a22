/*
 * Answers balance and mini-statement enquiries for a wallet account from the wallet-core tables.
 * Both public methods pass a service code, a one-parameter query and a list name to enquiry.
 * enquiry checks the code, confirms the account is a W account and, when a mobile number is given,
 * that the number owns it. It then runs the query and turns each row into a JSON object of
 * strings.
 */
package com.dorvenex.wallet.core.service;

import com.dorvenex.tortaza.util.CommonUtil;
import com.dorvenex.tortaza.util.ConnectionHelper;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Logger;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Wallet-core enquiries over WALLET_CORE_ACCT and WALLET_CORE_TXN, for a wallet (W) account given
 * as jbody.accountno; when jheader carries a mobilenumber it must be the account's. Answers carry
 * respcode, respdesc, the request's jheader and a jbody.
 */
public class ServiceImpl {

	private static Logger logger = Logger.getLogger(ServiceImpl.class);

	/** servicecode ALLBALENQ: jbody.balances, one entry per wallet account of the account's owner. */
	public JSONObject walletBalance(JSONObject request) {
		// The subquery finds the given account's mobile number, so the list holds every W account
		// registered to that number, the given one included.
		return enquiry(request, "ALLBALENQ",
				"select ACCT_NAME, PRODUCT_TYPE, MOBILE_NUMBER, MIDDLE_NAME, LAST_NAME, ACCT_NO, FIRST_NAME, EMAILID, BALANCE from WALLET_CORE_ACCT"
						+ " where ACCT_TYPE='W' and MOBILE_NUMBER=(select MOBILE_NUMBER from WALLET_CORE_ACCT where ACCT_NO=?) order by ACCT_NO",
				"balances");
	}

	/** servicecode L5STMT: jbody.statement, the account's last five postings, newest first, and jbody.balance. */
	public JSONObject walletMiniStatement(JSONObject request) {
		// Ordering by ID inside the subquery, before rownum is applied, is what makes these the
		// five newest rows rather than any five.
		return enquiry(request, "L5STMT",
				"select * from (select to_char(TXN_DATE,'dd-MM-yyyy HH24:mi:ss') TXN_DATE, TXNREFNO, DRCR, AMOUNT, BALANCE, NARRATION from WALLET_CORE_TXN"
						+ " where ACCT_NO=? order by ID desc) where rownum<=5",
				"statement");
	}

	private JSONObject enquiry(JSONObject request, String servicecode, String query, String listName) {
		JSONObject response = new JSONObject();
		Connection connection = null;
		PreparedStatement pstmt = null;
		PreparedStatement pstmt2 = null;
		ResultSet rs = null;
		ResultSet rs2 = null;
		try {
			// Stays 96 when any step throws, including a missing jheader or jbody.
			response.put("respcode", "96");
			response.put("respdesc", "System Error");
			JSONObject jheader = request.getJSONObject("jheader");
			JSONObject jbody = request.getJSONObject("jbody");
			response.put("jheader", jheader);
			String accountno = jbody.optString("accountno");
			logger.info("wallet core enquiry [" + request + "]");
			// A wrong service code is rejected before any database connection is taken.
			if (!servicecode.equals(jbody.optString("servicecode"))) {
				response.put("respcode", "01");
				response.put("respdesc", "Invalid Service Code");
				return response;
			}
			connection = ConnectionHelper.getConnection();
			pstmt = connection.prepareStatement("select MOBILE_NUMBER, BALANCE from WALLET_CORE_ACCT where ACCT_NO=? and ACCT_TYPE='W'");
			pstmt.setString(1, accountno);
			rs = pstmt.executeQuery();
			// The header's mobile number is normalised by CommonUtil.getMobNo before it is
			// compared with the stored one. An unknown account, a non-W account and a mismatched
			// number all give 01 Invalid Account.
			if (!rs.next() || (jheader.has("mobilenumber")
					&& !rs.getString(1).equals(CommonUtil.getMobNo(jheader.getString("mobilenumber"))))) {
				response.put("respcode", "01");
				response.put("respdesc", "Invalid Account");
				return response;
			}
			String balance = rs.getBigDecimal(2).setScale(2).toPlainString();
			pstmt2 = connection.prepareStatement(query);
			pstmt2.setString(1, accountno);
			rs2 = pstmt2.executeQuery();
			JSONArray list = new JSONArray();
			while (rs2.next()) {
				JSONObject row = new JSONObject();
				for (int i = 1; i <= rs2.getMetaData().getColumnCount(); i++) {
					Object value = rs2.getObject(i);
					// Keys are upper-cased column labels. Decimals become two-place strings, so
					// 1500 becomes 1500.00, and SQL nulls become empty strings.
					row.put(rs2.getMetaData().getColumnLabel(i).toUpperCase(), value instanceof BigDecimal
							? ((BigDecimal) value).setScale(2).toPlainString() : value == null ? "" : value.toString());
				}
				// Only balance rows carry ACCT_NO, so only they are tagged WALLET.
				if (row.has("ACCT_NO")) {
					row.put("ACCTTYPE", "WALLET");
				}
				list.put(row);
			}
			response.put("respcode", "00");
			response.put("respdesc", "SUCCESS");
			response.put("jbody", new JSONObject().put("accountno", accountno).put("balance", balance).put(listName, list));
		} catch (Exception e) {
			e.printStackTrace();
			logger.error("wallet core enquiry failed", e);
		} finally {
			ConnectionHelper.closeResultSet(rs);
			ConnectionHelper.closeResultSet(rs2);
			ConnectionHelper.closePreparedStatement(pstmt);
			ConnectionHelper.closePreparedStatement(pstmt2);
			ConnectionHelper.closeConnection(connection);
		}
		return response;
	}
}
